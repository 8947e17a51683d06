/*
 * Supplies the cells of one keyboard page from a list of BQEmoji. Each entry's code is drawn as
 * text, or a delete icon is shown instead of the text when the code is "delete_flag". Rows are
 * recycled through a ViewHolder stored as the view's tag, so every call sets the state of both
 * views.
 */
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
		// The Collection is cast to List, so passing any other Collection throws
		// ClassCastException here. The list is kept by reference, so later changes to it show up
		// in getCount and getView.
		this.mEmojis = (List<BQEmoji>) emojis;
	}

	@Override
	public int getCount() {
		return mEmojis.size();
	}

	@Override
	public Object getItem(int position) {
		return mEmojis.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id follows the slot, not the entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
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
		// Both branches set both visibilities, because a recycled view may still carry the other
		// state from its previous item.
		if(mEmojis.get(position).getEmojiCode().equals("delete_flag")){
			holder.mUnicodeDeleteView.setVisibility(View.VISIBLE);
			holder.mUnicodeEmojiTextView.setVisibility(View.GONE);
		}else{
			holder.mUnicodeDeleteView.setVisibility(View.GONE);
			holder.mUnicodeEmojiTextView.setVisibility(View.VISIBLE);
			holder.mUnicodeEmojiTextView.setText(mEmojis.get(position).getEmojiCode());
		}

		return view;
	}
	
	private static class ViewHolder {
		TextView mUnicodeEmojiTextView;
		ImageView mUnicodeDeleteView;
	}

}
