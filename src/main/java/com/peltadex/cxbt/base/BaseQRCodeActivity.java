/*
 * Opens the QR scanner as soon as the screen is created and hands the scanned text to the subclass
 * through scanResult. A result code of -2 from the scanner finishes the screen instead.
 */
package com.peltadex.cxbt.base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

public abstract class BaseQRCodeActivity<T  extends MvpPresenter> extends MvpActivity<T> {


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        scan();
    }

    protected void scan(){
        Intent intent = new Intent(this, CaptureActivity.class);
        setBackType(intent,HomePageActivity.class);
        // The scanner gets HomePageActivity as its back type, unless this screen has an inherited
        // one, which startActivityForResult writes over it.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only -2 closes the screen. Any other code, including a cancel, reaches scanResult, and
        // the request code is not checked.
        if(resultCode == -2 ){
            finish();
        }else{
            // Missing data, missing extras or a missing "result" string all become "", so
            // scanResult never gets null.
            String result =  data==null?"":(data.getExtras()==null? "":data.getExtras().getString("result"));
            if(TextUtils.isEmpty(result)){
                result="";
            }
            scanResult(result);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly; the toolbar home button in BaseActivity does not come through here.
        finish();
    }

    protected abstract void scanResult(String result);
}
