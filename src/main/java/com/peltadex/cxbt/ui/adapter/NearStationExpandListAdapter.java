/*
 * Shows nearby bus stations as a two-level expandable list: each group is one BusNearStationBean
 * labelled with its distance range, and each child is one BusStationModel from that bean's
 * getTravelStations() list. The adapter holds the list it is given, not a copy, and reads counts
 * and rows from it on every call, so changes to that list show the next time the list view
 * redraws. Group and child rows are inflated once and then reused through a holder stored in the
 * view's tag.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusNearStationBean;
import com.peltadex.cxbt.model.BusStationModel;

import java.util.List;

public class NearStationExpandListAdapter extends BaseExpandableListAdapter{
    private Context mContext;
    /**
     * Backing data indexed by group position; each entry's travel-station list is indexed by child
     * position.
     */
    private List<BusNearStationBean> mListNearStations;

    public NearStationExpandListAdapter(Context mContext, List<BusNearStationBean> data) {
        this.mContext = mContext;
        this.mListNearStations = data;
    }

    @Override
    public int getGroupCount() {
        return mListNearStations.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the group's own station list, so a group whose list is empty
        // has no children.
        return mListNearStations.get(groupPosition).getTravelStations().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListNearStations.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mListNearStations.get(groupPosition).getTravelStations().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id does not stay with its
        // item when the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /*******
     * 获取组view
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        View groupView = convertView;
        HandleViewGroup handleViewGroup = null;
        int bPosition = groupPosition;

        BusNearStationBean BusNearStation = mListNearStations.get(bPosition);
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // text views are cached in a holder in the tag; a recycled row gets its holder back from
        // the tag instead.
        if (groupView == null) {
            handleViewGroup = new HandleViewGroup();
            groupView = LayoutInflater.from(mContext).inflate(R.layout.travel_near_group_item, null);
            handleViewGroup.groupTvDistance = (TextView) groupView.findViewById(R.id.group_distance);
            handleViewGroup.groupTvDividing = (TextView) groupView.findViewById(R.id.group_dividing);
            groupView.setTag(handleViewGroup);
        } else {
            handleViewGroup = (HandleViewGroup) groupView.getTag();
        }
        // A null distance range leaves the text untouched, so a recycled row keeps whatever label
        // it showed for its previous group.
        if (BusNearStation.getDistanceRange() != null) {
            handleViewGroup.groupTvDistance.setText(BusNearStation.getDistanceRange());
        }
        // The divider is hidden only above the first group. For example, group 0 shows none while
        // groups 1 and 2 each show one. Both branches set visibility because reused rows can move
        // between positions.
        if (groupPosition == 0) {
            handleViewGroup.groupTvDividing.setVisibility(View.GONE);
        } else {
            handleViewGroup.groupTvDividing.setVisibility(View.VISIBLE);
        }
        groupView.setClickable(true);
        return groupView;
    }

    /*******
     * 获取子view
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        View childView = convertView;
        HandleViewChild handleViewChild = null;
        int bPosition = groupPosition;
        int cPosition = childPosition;
        // The station is looked up before the inflate check, so the new and the recycled branch
        // both bind the same item.
        BusStationModel busStationModel = mListNearStations.get(bPosition).getTravelStations().get(cPosition);
        if (childView == null) {
            handleViewChild = new HandleViewChild();
            childView = LayoutInflater.from(mContext).inflate(R.layout.travel_near_child_item, null);
            handleViewChild.childTvName = (TextView) childView.findViewById(R.id.location_name);
            handleViewChild.childTvLineInfo = (TextView) childView.findViewById(R.id.location_info);
            handleViewChild.childTvDividing = childView.findViewById(R.id.dividing_line);
            childView.setTag(handleViewChild);
            handleViewChild.childTvDividing = childView.findViewById(R.id.dividing_line);
            childView.setTag(handleViewChild);
        } else {
            handleViewChild = (HandleViewChild) childView.getTag();
        }
        // Only the station name is bound here; the line-info text and the divider view are looked
        // up but keep what the layout gives them.
        handleViewChild.childTvName.setText(busStationModel.getBsName());
        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holders cache the found views, so findViewById runs once per inflated row rather than on
     * every bind.
     */
    class HandleViewGroup {
        TextView groupTvDistance, groupTvDividing;
    }

    class HandleViewChild {
        TextView childTvName, childTvLineInfo;
        View childTvDividing;
    }
}
