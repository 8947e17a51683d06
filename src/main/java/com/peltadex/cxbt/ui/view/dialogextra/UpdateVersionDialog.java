/*
 * Shows a centered update prompt at 85% of the available width, with a bounce-in animation and a
 * rounded light-grey background. Its body text comes from the AppVersionInfo given to
 * setVersionInfo. Call setVersionInfo and setUpdateComfirmListener before showing, because
 * setUiBeforShow reads both when it builds the button handlers. The confirm handler passes along
 * whatever versionInfo holds at the moment of the click.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.update.AppVersionInfo;
import com.peltadex.cxbt.common.utils.StringUtils;

public class UpdateVersionDialog extends  BaseDialog{


	private TextView tvTitle;
	private TextView tvContent;
	private Button cancelBtn;
	private Button comfirmBtn;
	private UpdateComfirmListener updateComfirmListener;
	private AppVersionInfo versionInfo;

	public UpdateVersionDialog(Context context) {
		super(context);
	}

	public void setUpdateComfirmListener(UpdateComfirmListener updateComfirmListener){
		this.updateComfirmListener = updateComfirmListener;
	}

	@Override
	public View onCreateView() {
		widthScale(0.85f);
		showAnim(new BounceTopEnter());
		View view = View.inflate(mContext, R.layout.update_version, null);
		// The corner radius is 5 dp, converted to pixels by dp2px.
		view.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.cornerDrawable(Color.parseColor("#f2f2f2"), dp2px(5)));
		tvTitle = (TextView) view.findViewById(R.id.update_title);
		tvContent = (TextView) view.findViewById(R.id.update_content);
		cancelBtn = (Button) view.findViewById(R.id.dialog_edit_cancel);
		comfirmBtn = (Button) view.findViewById(R.id.dialog_edit_comfirm);
		return view;
	}

	@Override
	public void setUiBeforShow() {
		// With no version info, or an empty description, the layout's default text stays in place.
		if(versionInfo != null && !StringUtils.isEmpty(versionInfo.getDesc()))
			tvContent.setText(versionInfo.getDesc());
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel always closes the dialog, even with no listener, and it dismisses before
				// notifying.
				dismiss();
				if(updateComfirmListener != null)
					updateComfirmListener.onCancelUpdate();
			}
		});
		comfirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm closes the dialog only when a listener is set. With none, tapping it
				// leaves the dialog open.
				if(updateComfirmListener != null){
					updateComfirmListener.onComfirmUpdate(versionInfo);
					dismiss();
				}
			}
		});
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show(){
		super.show();
	}

	public void setVersionInfo(AppVersionInfo versionInfo){
		this.versionInfo = versionInfo;
	}

	public interface UpdateComfirmListener{
		void onComfirmUpdate(AppVersionInfo versionInfo);
		void onCancelUpdate();
	}

}
