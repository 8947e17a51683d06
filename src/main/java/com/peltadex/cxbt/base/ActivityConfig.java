package com.peltadex.cxbt.base;

import com.peltadex.cxbt.ui.activity.chepiao.ChooseStartPlaceActivity;
import com.peltadex.cxbt.ui.activity.emergencyphone.EmergencyPhoneActivity;
import com.peltadex.cxbt.ui.activity.hotline.HotLineActivity;
import com.peltadex.cxbt.ui.activity.powermanager.PowerManagerActivity;
import com.peltadex.cxbt.ui.activity.taxi.TaxiMainActivity;
import com.peltadex.cxbt.ui.activity.tourism.TourismMainActivity;
import com.peltadex.cxbt.ui.activity.video.VideoActivity;

/**
 * 一些Activity的一些特殊需求和功能配置
 */

public class ActivityConfig {

    /**
     * 以下Activity需要集中检测网络状态
     */
    public static String[] needNets = {
            TaxiMainActivity.class.getName(),
            HotLineActivity.class.getName(),
            PowerManagerActivity.class.getName(),
            ChooseStartPlaceActivity.class.getName(),
            TaxiMainActivity.class.getName(),
            VideoActivity.class.getName(),
            TourismMainActivity.class.getName(),
            EmergencyPhoneActivity.class.getName()
    };

}
