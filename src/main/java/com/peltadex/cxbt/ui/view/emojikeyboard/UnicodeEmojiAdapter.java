package com.peltadex.cxbt.ui.view.emojikeyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltadex.cxbt.R;

import java.util.Collection;
import java.util.List;

public class UnicodeEmojiAdapter extends BaseAdapter {

	private Context mContext;
	private List<BQEmoji> mEmojis;


	public UnicodeEmojiAdapter(Context context, Collection<BQEmoji> emojis) {
		super();
		mContext = context;
		// The argument must be a List or this cast throws. The list is kept by reference, so later
		// changes show in the grid.
		this.mEmojis = (List<BQEmoji>) emojis;
	}

	@Override
	public int getCount() {
		return mEmojis.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mEmojis.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids are not stable if the list changes.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		
		View view = arg1;
		ViewHolder holder = null;
		if (view == null) {
			view = View.inflate(mContext, R.layout.unicode_item_view, null);
			holder = new ViewHolder();
			holder.mUnicodeEmojiTextView = (TextView) view.findViewById(R.id.itemUnicodeviewEmoji);
			holder.mUnicodeDeleteView =  (ImageView) view.findViewById(R.id.itemUnicodeviewDelete);;
			view.setTag(holder);
		}
		else {
			holder = (ViewHolder) view.getTag();
		}
		// Both views' visibility is set on every call because a recycled view keeps the state of
		// its last item.
		if(mEmojis.get(arg0).getEmojiCode().equals("delete_flag")){
			holder.mUnicodeDeleteView.setVisibility(View.VISIBLE);
			holder.mUnicodeEmojiTextView.setVisibility(View.GONE);
		}else{
			holder.mUnicodeDeleteView.setVisibility(View.GONE);
			holder.mUnicodeEmojiTextView.setVisibility(View.VISIBLE);
			holder.mUnicodeEmojiTextView.setText(mEmojis.get(arg0).getEmojiCode());
		}

		return view;
	}
	
	private static class ViewHolder {
		TextView mUnicodeEmojiTextView;
		ImageView mUnicodeDeleteView;
	}

}
