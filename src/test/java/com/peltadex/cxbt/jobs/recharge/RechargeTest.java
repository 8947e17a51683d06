package com.peltadex.cxbt.jobs.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.activity.recharge.RechargeMainActivity;
import com.peltadex.cxbt.ui.view.RechargeCountSelectView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    @Test
    public void probe() {
        Activity home = AppRunner.startApp();
        AppRunner.login("13800000001", "123456");
        shadowOf(AppRunner.app()).clearNextStartedActivities();
        Activity main = AppRunner.openTile(home, "加油卡充值");
        assertEquals(RechargeMainActivity.class, main.getClass());
        AppRunner.settle();
        System.out.println("MAIN " + AppRunner.texts(main.getWindow().getDecorView()));
        RecyclerView plans = (RecyclerView) main.findViewById(R.id.recharge_ry_menu);
        plans.getChildAt(1).performClick();
        AppRunner.settle();
        ViewGroup counts = (ViewGroup) main.findViewById(R.id.recharge_main_money_select);
        counts.getChildAt(3).performClick();
        AppRunner.settle();
        System.out.println("MAIN2 " + AppRunner.texts(main.getWindow().getDecorView()));
        main.findViewById(R.id.recharge_next_btn).performClick();
        AppRunner.settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.recharge_comfirm).performClick();
        AppRunner.settle();
        main.findViewById(R.id.recharge_next_btn).performClick();
        AppRunner.settle();
        Activity detail = AppRunner.next();
        AppRunner.settle();
        System.out.println("DETAIL " + detail + AppRunner.texts(detail.getWindow().getDecorView()));
        detail.findViewById(R.id.pay_commit).performClick();
        AppRunner.settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.recharge_order_detail_add_card).performClick();
        AppRunner.settle();
        Intent selIntent = shadowOf(AppRunner.app()).peekNextStartedActivity();
        Activity select = AppRunner.next();
        AppRunner.settle();
        System.out.println("SELECT " + select + AppRunner.texts(select.getWindow().getDecorView()));
        select.findViewById(R.id.rel_add_card).performClick();
        AppRunner.settle();
        Intent addIntent = shadowOf(AppRunner.app()).peekNextStartedActivity();
        Activity add = AppRunner.next();
        AppRunner.settle();
        System.out.println("ADD " + add + AppRunner.texts(add.getWindow().getDecorView()));
        add.findViewById(R.id.card_save_commit).performClick();
        AppRunner.settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.lin_eidt_card_type).performClick();
        AppRunner.settle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + AppRunner.texts(d.getWindow().getDecorView()));
        d.findViewById(R.id.dialog_edit_comfirm).performClick();
        AppRunner.settle();
        ((EditText) add.findViewById(R.id.card_type_number)).setText("12345");
        add.findViewById(R.id.card_save_commit).performClick();
        AppRunner.settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + AppRunner.texts(add.getWindow().getDecorView()));
        ((EditText) add.findViewById(R.id.card_type_number)).setText("1000113300012345678");
        add.findViewById(R.id.card_save_commit).performClick();
        AppRunner.settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + add.isFinishing());
        shadowOf(select).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppRunner.settle();
        System.out.println("SELECT " + AppRunner.texts(select.getWindow().getDecorView()));
        RecyclerView cards = (RecyclerView) select.findViewById(R.id.addcard_recycle);
        cards.getChildAt(0).performClick();
        AppRunner.settle();
        System.out.println("SEL " + select.isFinishing());
        shadowOf(detail).receiveResult(selIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppRunner.settle();
        System.out.println("DETAIL " + AppRunner.texts(detail.getWindow().getDecorView()));
        detail.findViewById(R.id.pay_commit).performClick();
        AppRunner.settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        Activity after = AppRunner.next();
        System.out.println("AFTER " + after);
        if (after != null) { AppRunner.settle(); System.out.println(AppRunner.texts(after.getWindow().getDecorView()));}
        d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + (d == null ? "" : AppRunner.texts(d.getWindow().getDecorView())));
    }
}
