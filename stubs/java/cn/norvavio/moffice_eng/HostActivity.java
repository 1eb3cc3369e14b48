// Stand-in for the document app that the document SDK opens (a host program, not rebuilt). It
// answers the SDK's requests by intent as the app would: a file to choose is handed on to the
// system picker and its Uri handed back; a file to open or a new document is shown by name, and
// closing it tells the SDK when asked to; a PDF conversion hands back files that are PDFs already
// and refuses the rest, since no converter is here.
package cn.norvavio.moffice_eng;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import launch.IntentLauncher;

public class HostActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String action = String.valueOf(request.getAction());
        Uri file = request.getParcelableExtra(IntentLauncher.EXTRA_FILE);
        String type = request.getStringExtra(IntentLauncher.EXTRA_TYPE);
        if (action.equals(IntentLauncher.ACTION_SELECT_FILE)) {
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                        .addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), PICK);
            }
        } else if (action.equals(IntentLauncher.ACTION_CONVERT_TO_PDF)) {
            if (file != null && ("pdf".equalsIgnoreCase(type)
                    || "application/pdf".equals(getContentResolver().getType(file)))) {
                answer(file);
            } else {
                setResult(IntentLauncher.CODE_NOT_AVAILABLE);
            }
            finish();
        } else {
            TextView name = new TextView(this);
            name.setText(file != null ? String.valueOf(file.getLastPathSegment()) : "new " + type);
            setContentView(name);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            answer(data.getData());
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (isFinishing() && getIntent().getBooleanExtra("SendCloseBroad", false)) {
            sendBroadcast(new Intent("cn.norvavio.moffice.broadcast.AfterClosed")
                    .putExtra(IntentLauncher.EXTRA_FILE, (Uri) getIntent().getParcelableExtra(IntentLauncher.EXTRA_FILE)));
        }
        super.onDestroy();
    }

    private void answer(Uri file) {
        setResult(RESULT_OK, new Intent().setData(file).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
