/*
 * Shows the stored crash traces. A BackgroundTask reads all trace files off the main thread and
 * turns each byte back into a character. The text of each file is joined with newlines.
 * onPostExecute then hides the loading view and shows the text, or a fixed error message if
 * reading failed.
 */
package cmn;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core2.BackgroundTask;
import app.core2.TraceFiles;

import java.io.IOException;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * Exceptions catcher log
 * 
 *
 */
public class ExCatchLogActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_ex_catch_log);
		View okButton = findViewById(ViewIds.excatch_log_ok);		
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		final View loadingView = findViewById(ViewIds.loading_view);
		final TextView logText = (TextView) findViewById(ViewIds.excatch_log_text);
		
		new BackgroundTask<Void, Void, String>() {
	
			@Override
			public String doInBackground2(Void...params) {
	
				// Returned unchanged when reading throws IOException, so the screen always gets
				// some text.
				String dataString = "Couldn't read crash report.";
				
				try {
					
					StringBuilder dataBuilder = new StringBuilder();
					for (TraceFiles.TraceFile tf: TraceFiles.readTraceFiles()) {
						
						// The newline goes only between files, never before the first one.
						if(dataBuilder.length()>0) {
							dataBuilder.append('\n');
						}
						for(byte b: tf.data) {
							// Each byte is XORed with 0xFF and used as one char, so only
							// single-byte codes come out. For example, 0x9E becomes 0x61, which is
							// 'a'.
							char c = (char)(0xFF ^ (b & 0xFF));
							dataBuilder.append(c);		
						}
					}			
					dataString = dataBuilder.toString();
					
				} catch (IOException e) {
					// couldn't read data, return default message
				}
				
				return dataString;
			}
	
			@Override
			public void onPostExecute(String result) {
				
				loadingView.setVisibility(View.GONE);
				
				logText.setText(result);
				logText.setVisibility(View.VISIBLE);
			}
		}.execute();
	}

}
