/*
 * Holds one geofence record as plain fields with a getter and a setter each and no checks on any
 * value. Every field but id is text, starting as "", so a getter returns null only if its setter
 * was given null; id starts at 0. Any caller that needs latitude, longitude, radius or limit as
 * numbers must parse the text itself.
 */
package galmerex.db;

/**
 * One geofence as the server lists it; coordinates, radius, limit and criteria are kept as text.
 */
public class GFence {
	private int id = 0;
	private String title = "";
	private String latitude = "";
	private String longitude = "";
	private String radius = "";
	/**
	 * Kept as text like the other fields, with no link to a message checked here.
	 */
	private String push_message_id = "";
	/**
	 * active_from and active_to are stored exactly as given; no format or order between them is
	 * enforced.
	 */
	private String active_from = "";
	private String active_to = "";
	private String limit = "";
	private String criteria = "";
	/**
	 * A text id set separately from the numeric id; nothing here keeps the two in step.
	 */
	private String fence_id = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getRadius() {
		return radius;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public String getPush_message_id() {
		return push_message_id;
	}

	public void setPush_message_id(String push_message_id) {
		this.push_message_id = push_message_id;
	}

	public String getActive_from() {
		return active_from;
	}

	public void setActive_from(String active_from) {
		this.active_from = active_from;
	}

	public String getActive_to() {
		return active_to;
	}

	public void setActive_to(String active_to) {
		this.active_to = active_to;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getCriteria() {
		return criteria;
	}

	public void setCriteria(String criteria) {
		this.criteria = criteria;
	}

	public String getFence_id() {
		return fence_id;
	}

	public void setFence_id(String fence_id) {
		this.fence_id = fence_id;
	}
}
