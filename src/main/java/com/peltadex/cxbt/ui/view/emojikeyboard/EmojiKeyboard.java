/*
 * Builds a paged emoji picker. A fixed table of code points becomes a list of BQEmoji strings,
 * which is cut into pages of 21, and each page is a 7-column grid inside a ViewPager with one
 * RadioButton per page as a position dot. Everything is built once from the constructor through
 * init, so the pages and views stay fixed afterward. Cell taps go to the OnBQKeyBoardLinstener,
 * which is read at tap time and can be set after construction. A cell whose code is "delete_flag"
 * triggers clickDelete instead of clickEmoji.
 */
package com.peltadex.cxbt.ui.view.emojikeyboard;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.peltadex.cxbt.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiKeyboard extends RelativeLayout {


	/**
	 * Cells per page. With 7 columns per grid this gives three rows.
	 */
	private static final int ITEM_PAGE_COUNT=21;


	private ViewPager vpKeyboard;
    private RadioGroup radioGroup;

   
	/**
	 * These arrays have one slot per page and are indexed by ViewPager position.
	 */
	private RadioButton[] mRadioButtons;
	private int  pages;
	private GridView[] mGridViewsAllPageViews;
	private OnBQKeyBoardLinstener onBQKeyBoardLinstener;
	/**
	 * Holds each page's sublist. The sublists are views backed by emojis, not copies.
	 */
	private List<List<BQEmoji>>   mListItemData=new ArrayList<List<BQEmoji>>();
	private List<BQEmoji> emojis;
	/**
	 * Index of the page currently shown, updated by the page change listener.
	 */
	private int mWitchViewPager=0;
	
	
	public void setOnBQKeyBoardLinstener(
			OnBQKeyBoardLinstener onBQKeyBoardLinstener) {
		this.onBQKeyBoardLinstener = onBQKeyBoardLinstener;
	}

	public interface  OnBQKeyBoardLinstener
	{		
		void clickEmoji(BQEmoji emoji);
		void clickDelete();
	}
	
	
	

	public EmojiKeyboard(Context context)
	{
		this(context,null);
	}
	
	public EmojiKeyboard(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	
	/**
	 * Every constructor ends here, so the keyboard is filled as soon as it is created, whether
	 * from code or from XML.
	 */
	public EmojiKeyboard(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
		
	}
	
	private void init() {
	    	   // The layout is inflated with a null parent and then added as a child, so the
	    	   // root's own layout_ attributes from XML are not applied.
	    	   View rootView = View.inflate(getContext(), R.layout.keyboard_layout, null);
               vpKeyboard = (ViewPager) rootView.findViewById(R.id.keyboard_vp);
               radioGroup=(RadioGroup)rootView.findViewById(R.id.keyboard_radiogroup);
               //生成所有的表情
               emojis=getDefalutUnicodeEmojis();
               // initKeyBoard reads emojis.size(), so emojis must be filled before this call.
               initKeyBoard();
               addView(rootView);  
		
	}
	
	
	
	
	
	private void  initKeyBoard() {
		 int priCount=emojis.size();
        
       // This is ceiling division. For 80 entries: 80/21 is 3 with remainder 17, so pages is 4 and
       // the last page holds 17 cells.
       pages= priCount/ITEM_PAGE_COUNT + (priCount % ITEM_PAGE_COUNT == 0 ? 0 : 1);
         
       mGridViewsAllPageViews=new  GridView[pages];
       mRadioButtons=new RadioButton[pages];
		  
   for(int i=0;i<pages;i++)
     {
    	int startIndex=i*ITEM_PAGE_COUNT;
        // The end index is clamped to the list size, so the last page is short instead of running
        // past the end. For page 3 of 80 entries, start is 63 and end is 80.
        int endIndex=startIndex+ITEM_PAGE_COUNT>priCount?priCount:startIndex+ITEM_PAGE_COUNT;;
         
        // Kept final so the click listener below indexes this page's own entries.
        final List<BQEmoji>itemDatas=emojis.subList(startIndex,endIndex);
        InnerGridView itemGridView=new InnerGridView(getContext());
        UnicodeEmojiAdapter  adapter=new UnicodeEmojiAdapter(getContext(), itemDatas);
        itemGridView.setNumColumns(7);
        itemGridView.setHorizontalSpacing(1);
        itemGridView.setVerticalSpacing(1);
        itemGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        itemGridView.setCacheColorHint(0);
        itemGridView.setPadding(2, 0, 2, 0);
        itemGridView.setBackgroundResource(android.R.color.transparent);
        itemGridView.setSelector(android.R.color.transparent);
        itemGridView.setVerticalScrollBarEnabled(false);
        itemGridView.setGravity(Gravity.CENTER);
        itemGridView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        
        
        itemGridView.setAdapter(adapter);
        itemGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {				
				if(onBQKeyBoardLinstener!=null){
                	// position is relative to this page's sublist. Position 0 on page 2 is
                	// therefore entry 42 of the full list, counting from 0.
                	if(itemDatas.get(position).getEmojiCode().equals("delete_flag"))
                		onBQKeyBoardLinstener.clickDelete();
                	else
					  onBQKeyBoardLinstener.clickEmoji(itemDatas.get(position));
				}
			}
		});
        mListItemData.add(itemDatas);
        mGridViewsAllPageViews[i]=itemGridView;
        
        RadioButton radioButton=new RadioButton(getContext());        
        // The selector is used as a background only when there are several pages. It is set as the
        // button drawable in every case.
        if (pages > 1) {
			radioButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.selector_bg_tip));
		}
              
		radioButton.setButtonDrawable(getResources().getDrawable(
				R.drawable.selector_bg_tip));
        // Each dot is 10 by 10 with a 10 left margin, all in raw pixels, not dp.
        RadioGroup.LayoutParams  params=new RadioGroup.LayoutParams(10, 10);
        params.leftMargin=10;
        radioGroup.addView(radioButton, params);
        mRadioButtons[i]=radioButton;
     }

   BQPagerAdapter   adapter=new  BQPagerAdapter(mGridViewsAllPageViews);
   vpKeyboard.setAdapter(adapter);
   vpKeyboard.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Checking a button inside the RadioGroup unchecks the others, so only the dot for the
			// shown page is lit.
			mRadioButtons[position].setChecked(true);
			mWitchViewPager = position;

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	});
	// Marks the dot for the page shown first, before any page change has been reported.
	mRadioButtons[vpKeyboard.getCurrentItem()].setChecked(true);
	}
	
	
	
	/** 放置所有的Unicode code */  
		    private static int[] unicodeEmojiCodes = {  
		      0x1F604, 0x1F601, 0x1F602, 0x1F60C,   
		                    0x1F607, 0x1F609, 0x1F60A, 0x1F603,  
		      0x1F606, 0x1F60D, 0x1F61A, 0x1F618,   
		                    0x1F61C, 0x1F61D, 0x1F60B, 0x1F60E,   
		                    0x1F60F, 0x1F636, 0x1F610, 0x1F612,  
		      0x1F633, 0x1F61E, 0x1F61F, 0x1F621,   
		                    0x1F614, 0x1F623, 0x1F616, 0x1F601,  
		                    0x1F62E, 0x1F631, 0x1F628, 0x1F630,   
		                    0x1F62F, 0x1F627, 0x1F625, 0x1F62A,  
		                    0x1F613, 0x1F62D, 0x1F623, 0x1F637,   
		                    0x1F634, 0x1F480, 0x1F47D, 0x1F648,  
		                    0x1F649, 0x1F64A, 0x1F412, 0x1F44F,   
		                    0x1F44D, 0x1F44E, 0x1F44A, 0x1F44C,  
		                    0x1F4AA, 0x1F64F, 0x1F647, 0x1F645,   
		                    0x1F46F, 0x1F485, 0x1F444, 0x1F484,  
		                    0x1F440, 0x1F49D, 0x1F4B0, 0x1F382,   
		                    0x1F37B, 0x1F368, 0x2615, 0x1F4A9,                    
		      0x1F47B, 0x2764, 0x1F494, 0x1F48E,                    
		      0x1F451, 0x1F4A3, 0x1F4A2, 0x1F4A6,                    
		      0x1F4A8, 0x1F506, 0x1F3B5, 0x1F48A
		                    
		    };  
		  
		    // 把0x1F604形式变为\ud83d\ude04形式  
		    private static String getEmojiStringByUnicode(int unicode)  
		    {  
		        // Character.toChars returns two UTF-16 chars for code points above 0xFFFF and one
		        // otherwise, so each string has length 2 or 1.
		        return new String(Character.toChars(unicode));  
		    }  
		  
		    // 获取默认可用的Emojis  
		    public static List<BQEmoji> getDefalutUnicodeEmojis()  
		    {  
		        // Builds a new list on each call. Only emojiCode is set, so emojiText stays null.
		        List<BQEmoji> emojis = new ArrayList<BQEmoji>();  
		        for (int i = 0; i < unicodeEmojiCodes.length; i++)  
		        {  
		        	BQEmoji emoji = new BQEmoji();  
		            emoji.setEmojiCode(getEmojiStringByUnicode(unicodeEmojiCodes[i]));  
		            emojis.add(emoji);  
		        }  
		        return emojis;  
		    }  
		  
}
