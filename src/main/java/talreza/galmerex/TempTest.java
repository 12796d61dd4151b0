/*
 * Debug screen that dumps two local tables into one TextView: fence push limits as id and date,
 * then geofences as id and title, each read with the argument "desc".
 */
package talreza.galmerex;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import galmerex.db.FenceLimitDB;
import galmerex.db.FencePushLimit;
import galmerex.db.GFence;
import galmerex.db.GFenceDBHelper;

import java.util.List;

public class TempTest extends Activity {
	TextView tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temp_test);
		tv = (TextView)findViewById(R.id.textv);
		tv.setText("fence limit table\n");
		FenceLimitDB limitdb = new FenceLimitDB(getApplicationContext());
		List<FencePushLimit> data = limitdb.getAll("desc");
		// Each row becomes one line, fields split by three spaces; an empty list leaves only the
		// heading.
		for(FencePushLimit object:data)
		{
			tv.append(object.getFence_id()+"   "+object.getDate()+"\n");
		}
		
		// Second section follows after a blank line, using the geofence helper.
		tv.append("\n\nGFenceDBHelper limit table\n");
		GFenceDBHelper fencedb = new GFenceDBHelper(getApplicationContext());
		List<GFence> data2 = fencedb.getAllGFences("desc");
		for(GFence object:data2)
		{
			tv.append(object.getFence_id()+"   "+object.getTitle()+"\n");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.temp_test, menu);
		return true;
	}

	
	
}
