/*
 * Holds one push notification as plain mutable fields with getters and setters, and has no logic
 * of its own. Every text field starts as an empty string, and message_server_id, read, clicked and
 * archive start as the string "0". A getter therefore returns null only after a setter or
 * constructor has stored null.
 */
package galmerex.db;

public class PushNotification{
	 
	private int id=0;
	private String title="";
	
	private String message_server_id="0";
	private String description=""; 
	private String imageURL="";
	private String goToUrl=""; 
	private String dateReceived=""; 
	private String localImageName=""; 
	
	/**
	 * The read, clicked and archive states are strings, each defaulting to "0", and any other
	 * string a caller stores is kept as is.
	 */
	private String read="0",clicked="0",archive="0"; 
	
	public PushNotification(){
	}
	
	/**
	 * Sets id directly and every other field through its setter, so each value passed, including
	 * null, replaces the default.
	 */
	public PushNotification(int id,String title,String message_server_id,String description,String imageURL,
			String goToUrl,String dateReceived,String localImageName,String read, String clicked,String archive){ 
		this.id = id;
		this.setTitle(title);
		this.setMessage_server_id(message_server_id);
		this.setDescription(description);
		this.setImageURL(imageURL);
		this.setGoToUrl(goToUrl);
		this.setDateReceived(dateReceived);
		this.setLocalImageName(localImageName);
		this.setRead(read);
		this.setClicked(clicked);
		this.setArchive(archive);
	}
	
	/**
	 * Same as the other constructor but takes no id, which stays at its default 0 until setId is
	 * called.
	 */
	public PushNotification(String title,String message_server_id,String description,String imageURL,
			String goToUrl,String dateReceived,String localImageName,String read, String clicked,String archive){ 
		this.setTitle(title); 
		this.setMessage_server_id(message_server_id);
		this.setDescription(description);
		this.setImageURL(imageURL);
		this.setGoToUrl(goToUrl);
		this.setDateReceived(dateReceived);
		this.setLocalImageName(localImageName); 
		this.setRead(read);
		this.setClicked(clicked);
		this.setArchive(archive);
	}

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

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public String getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(String dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getGoToUrl() {
		return goToUrl;
	}

	public void setGoToUrl(String goToUrl) {
		this.goToUrl = goToUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLocalImageName() {
		return localImageName;
	}

	public void setLocalImageName(String localImageName) {
		this.localImageName = localImageName;
	}

	public String getMessage_server_id() {
		return message_server_id;
	}

	public void setMessage_server_id(String message_server_id) {
		this.message_server_id = message_server_id;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}

	public String getClicked() {
		return clicked;
	}

	public void setClicked(String clicked) {
		this.clicked = clicked;
	}

	public String getArchive() {
		return archive;
	}

	public void setArchive(String archive) {
		this.archive = archive;
	}
	
}
