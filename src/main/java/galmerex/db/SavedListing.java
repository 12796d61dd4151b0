package galmerex.db;

/**
 * One saved listing: the page URL and the date it was saved.
 */
public class SavedListing {
	/**
	 * Fields start as 0 or "", so an unset listing never reads null.
	 */
	private int id = 0;
	private String url = "";
	private String date = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
