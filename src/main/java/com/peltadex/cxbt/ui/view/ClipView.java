/*
 * Callback interface that reports a head image upload's success, or its failure with a code and
 * message.
 */
package com.peltadex.cxbt.ui.view;

/**
 * 修改头像
 */
public interface ClipView {
    void upLoadHeadImgSuccess();

    void upLoadHeadImgFail(int errCode, String msg);
}
