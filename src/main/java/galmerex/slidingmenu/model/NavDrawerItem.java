package galmerex.slidingmenu.model;

import android.graphics.Bitmap;

/**
 * One drawer row: its title, its icon resource and, where the server sent one, its bitmap.
 */
public class NavDrawerItem {
	private String title;
	private int icon;
	/**
	 * Null where no bitmap is given, as for Rate Us and Review Us; icon is -1 when the array has
	 * no entry.
	 */
	private Bitmap bitmap;

	public NavDrawerItem(String title, int icon, Bitmap bitmap) {
		this.title = title;
		this.icon = icon;
		this.bitmap = bitmap;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
