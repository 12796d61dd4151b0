/*
 * Holds one fence id and a date string, the row shape FenceLimitDB reads back from its table.
 */
package galmerex.db;

public class FencePushLimit {
	private int fence_id = 0;
	private String date = "";
	public int getFence_id() {
		return fence_id;
	}
	public void setFence_id(int fence_id) {
		this.fence_id = fence_id;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	
}
