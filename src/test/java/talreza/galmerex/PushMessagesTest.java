/*
 * Feeds GCM message intents to GCMIntentService under Robolectric and checks what is stored,
 * notified and shown. A helper builds a receive intent from key and value pairs, runs the
 * service's handleIntent and settles, and rows reads the stored messages newest first. The tests
 * cover a missing id or title and the notification's content and target. They also cover an image
 * fetched from the stub server into app storage and shown in the list, and the read receipts and
 * click states recorded once the message list opens.
 */
package talreza.galmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talreza.galmerex.Home_child;

import dealer.DealerServer;
import dealer.Host;

import galmerex.db.DatabseHelper;
import galmerex.db.PushNotification;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

	private DealerServer server;
	private Application app;
	private ShadowNotificationManager notifications;

	@Before
	public void setUp() {
		server = Host.start();
		app = RuntimeEnvironment.getApplication();
		notifications = shadowOf(app.getSystemService(NotificationManager.class));
	}

	/**
	 * Extras come in key, value pairs, so an odd count throws at extras[i + 1].
	 */
	private void receive(String... extras) {
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
		Host.settle();
	}

	/**
	 * Newest first, so index 0 is the last message received.
	 */
	private List<PushNotification> rows() {
		return new DatabseHelper(app).getAllPushNotifications(DatabseHelper.QUERY_ORDER_DESC);
	}

	@Test
	public void messageIsStoredAndNotified() {
		receive("gcm_title", "No id", "gcm_description", "d");
		receive("gcm_message_id", "40", "gcm_description", "no title");
		// A message without gcm_message_id is stored with server id 0, and one without gcm_title
		// gets an empty title.
		assertEquals("0", rows().get(1).getMessage_server_id());
		assertEquals("", rows().get(0).getTitle());
		// After two messages only one notification is held.
		assertEquals(1, notifications.size());

		receive("gcm_message_id", "41", "gcm_title", "Oil change special", "gcm_description", "20% off");
		assertEquals(3, rows().size());
		assertEquals("41", rows().get(0).getMessage_server_id());
		// Ascending order puts the first message received first.
		assertEquals("No id", new DatabseHelper(app).getAllPushNotifications(DatabseHelper.QUERY_ORDER_ASC).get(0).getTitle());
		// No row exists past the newest id.
		assertNull(new DatabseHelper(app).getPushNotification(rows().get(0).getId() + 1));
		Notification n = notifications.getAllNotifications().get(0);
		// The notification title is the app name, and its text is the message title.
		assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Oil change special", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(PushMessages.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void imageIsStoredAndShown() throws Exception {
		receive("gcm_message_id", "51", "gcm_title", "Specials", "gcm_description", "d",
				"gcm_image_url", "http://push-server.example/chat/images/specials.png");
		PushNotification row = rows().get(0);
		// The stored image file is named from the row's local image name plus .png and must have
		// the same size as the stub image the server served.
		assertEquals(Files.size(Paths.get("stubs/dealer/images/specials.png")), app.getFileStreamPath(row.getLocalImageName() + ".png").length());
		assertEquals(1, notifications.size());

		Activity messages = Host.launch(new Intent(app, PushMessages.class));
		ListView list = messages.findViewById(R.id.list);
		ImageView icon = list.getAdapter().getView(0, null, list).findViewById(R.id.icon);
		// The row icon must come from the stored image, not from the default message drawable.
		assertNotEquals(R.drawable.message, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// Counts open file descriptors through /proc/self/fd, which exists on Linux. Building the
		// row 50 more times must add fewer than 25, so one descriptor kept per call would fail.
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 50; i++) {
			list.getAdapter().getView(0, null, list);
		}
		assertTrue(new File("/proc/self/fd").list().length < open + 25);
	}

	@Test
	public void openingSendsReadReceiptsOnce() {
		// The list from kept grows as later requests arrive, so clearing it first leaves only this
		// test's receipts.
		server.kept("read").clear();
		receive("gcm_message_id", "61", "gcm_title", "First", "gcm_description", "a",
				"gcm_go_to_url", "http://www.dealer.example/specials");
		receive("gcm_message_id", "62", "gcm_title", "Second", "gcm_description", "b");
		Activity messages = Host.launch(new Intent(app, PushMessages.class));
		ListView list = messages.findViewById(R.id.list);
		assertEquals("Second", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item)).getText().toString());
		assertEquals("First", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.item)).getText().toString());
		List<Map<String, String>> read = server.kept("read");
		// Opening the list sends one read receipt per message, each with the device id: ids 61 and
		// 62 in exactly two requests.
		assertEquals(Set.of("61", "62"), read.stream().map(p -> p.get("gcm_message_id")).collect(Collectors.toSet()));
		assertEquals(Set.of("robolectric-device"), read.stream().map(p -> p.get("device_id")).collect(Collectors.toSet()));
		assertEquals(2, read.size());

		// A second opening must send no further receipts.
		Host.launch(new Intent(app, PushMessages.class));
		assertEquals(2, read.size());

		// The message without a go-to URL starts nothing when clicked; the one with a URL opens
		// Home_child with that URL.
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(app).getNextStartedActivity());
		list.performItemClick(null, 1, 1);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Home_child.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://www.dealer.example/specials", opened.getStringExtra("url"));
		// Both rows end up marked read and clicked, including the one whose click opened nothing.
		for (PushNotification row : rows()) {
			assertEquals("1", row.getRead());
			assertEquals("1", row.getClicked());
		}
	}
}
