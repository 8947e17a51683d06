/*
 * Connects ChepiaoMainActivity to its layout. Eight view fields are looked up by id and cast.
 * Three containers and the query button get click listeners that call the activity's matching
 * methods. unbind nulls the fields but leaves the click listeners on the views.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class ChepiaoMainActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.chepiao.ChepiaoMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id fails binding, and the quoted field name appears in
    // the message.
    view = finder.findRequiredView(source, R.id.tv_chepiao_main_start, "field 'tvStartPlace'");
    target.tvStartPlace = finder.castView(view, R.id.tv_chepiao_main_start, "field 'tvStartPlace'");
    view = finder.findRequiredView(source, R.id.tv_chepiao_main_end, "field 'tvEndPlace'");
    target.tvEndPlace = finder.castView(view, R.id.tv_chepiao_main_end, "field 'tvEndPlace'");
    view = finder.findRequiredView(source, R.id.tv_chepiao_main_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_chepiao_main_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rb_chepiao_line, "field 'rgLine'");
    target.rgLine = finder.castView(view, R.id.rb_chepiao_line, "field 'rgLine'");
    view = finder.findRequiredView(source, R.id.auto_chepiao_main_hot, "field 'ctHotRes'");
    target.ctHotRes = finder.castView(view, R.id.auto_chepiao_main_hot, "field 'ctHotRes'");
    view = finder.findRequiredView(source, R.id.rv_chepiao_recent, "field 'rvRecent'");
    target.rvRecent = finder.castView(view, R.id.rv_chepiao_recent, "field 'rvRecent'");
    view = finder.findRequiredView(source, R.id.hint_wrapper_chepiao_query_his, "field 'tvNoRes'");
    target.tvNoRes = finder.castView(view, R.id.hint_wrapper_chepiao_query_his, "field 'tvNoRes'");
    view = finder.findRequiredView(source, R.id.sc_chepiao_main, "field 'sc'");
    target.sc = finder.castView(view, R.id.sc_chepiao_main, "field 'sc'");
    // Click targets are the ct_ containers around each text view, not the text views bound above.
    view = finder.findRequiredView(source, R.id.ct_chepiao_main_start, "method 'chooseStart'");
    // DebouncingOnClickListener ignores further clicks, on any such listener, until the main
    // thread has run a pending re-enable. A quick double tap therefore runs chooseStart once and
    // starts one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chooseStart();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_chepiao_main_end, "method 'chooseEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chooseEnd();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_chepiao_main_time, "method 'chooseTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chooseTime();
      }
    });
    // Only the query button leads to queryTicket, which checks the three text fields before
    // searching.
    view = finder.findRequiredView(source, R.id.btn_chepiao_query, "method 'queryTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.queryTicket();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind assigned them; any use of them after unbind sees
    // null.
    target.tvStartPlace = null;
    target.tvEndPlace = null;
    target.tvTime = null;
    target.rgLine = null;
    target.ctHotRes = null;
    target.rvRecent = null;
    target.tvNoRes = null;
    target.sc = null;
  }
}
