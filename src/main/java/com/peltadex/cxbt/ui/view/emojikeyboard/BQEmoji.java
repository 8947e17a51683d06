/*
 * Holds one keyboard entry. emojiCode is the string shown in a cell, or the marker "delete_flag"
 * for a delete key, and emojiText is a second string carried alongside.
 */
package com.peltadex.cxbt.ui.view.emojikeyboard;

public class BQEmoji {
	String emojiCode;
	String emojiText;
	public String getEmojiCode() {
		return emojiCode;
	}
	public void setEmojiCode(String emojiCode) {
		this.emojiCode = emojiCode;
	}
	public String getEmojiText() {
		return emojiText;
	}
	public void setEmojiText(String emojiText) {
		this.emojiText = emojiText;
	}


}
