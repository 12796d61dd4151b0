/*
 * Lists every stored push message newest first and reacts to taps. Each message's fields are
 * copied into ten parallel string arrays indexed by list position and passed to CustomListAdapter.
 * The messages list is kept so a tap at position p finds the same message by its database id. A
 * tap re-reads that row, marks it clicked and writes it back. If its go-to URL is not blank,
 * Home_child opens that URL under the message title.
 */
package talreza.galmerex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import galmerex.db.DatabseHelper;
import galmerex.db.PushNotification;

import com.talreza.galmerex.ChildActivity;
import com.talreza.galmerex.Home_child;

import java.util.List;

/**
 * The Message Center: the stored push messages, newest first; a tap marks one clicked and opens
 * its page, if it has one.
 */
public class PushMessages extends ChildActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_messages);

		final DatabseHelper db = new DatabseHelper(this);
		final List<PushNotification> messages = db.getAllPushNotifications(DatabseHelper.QUERY_ORDER_DESC);
		// With no messages n is 0, every array is empty and the list shows no rows.
		int n = messages.size();
		String[] title = new String[n], serverId = new String[n], description = new String[n], date = new String[n],
				image = new String[n], localImage = new String[n], read = new String[n], id = new String[n],
				clicked = new String[n], archive = new String[n];
		for (int i = 0; i < n; i++) {
			PushNotification m = messages.get(i);
			title[i] = m.getTitle();
			serverId[i] = m.getMessage_server_id();
			description[i] = m.getDescription();
			date[i] = m.getDateReceived();
			image[i] = m.getImageURL();
			localImage[i] = m.getLocalImageName();
			read[i] = m.getRead();
			// The database id as text, distinct from the server's message id in serverId.
			id[i] = String.valueOf(m.getId());
			clicked[i] = m.getClicked();
			archive[i] = m.getArchive();
		}
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new CustomListAdapter(this, title, serverId, description, date, image, localImage, read, id, clicked, archive));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				// Read again: the read receipt may have updated the row since the list was built.
				PushNotification m = db.getPushNotification(messages.get(position).getId());
				// The clicked flag is stored as the text "1".
				m.setClicked("1");
				db.updatePushNotification(m);
				// trim makes a URL of only spaces count as none, so "" and "   " both open
				// nothing.
				if (!m.getGoToUrl().trim().equals("")) {
					startActivity(new Intent(PushMessages.this, Home_child.class)
							.putExtra("url", m.getGoToUrl()).putExtra("title", m.getTitle()));
				}
			}
		});
	}
}
