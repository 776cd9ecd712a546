package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.WellaVik.mVaccine.b2b2c.util.DBManager;
import com.WellaVik.mVaccine.b2b2c.util.TextDecoder;

import java.util.ArrayList;
import java.util.Map;

/** The scan's result log: the apps that the last scan found, with a button that removes them. */
public class ResultLogActivity extends Activity {
    ArrayList findings = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findings = DBManager.getInstance(getApplicationContext(), TextDecoder.decode((Object) ""), null, 2).getMalwareList();
        ArrayList<String> lines = new ArrayList<>();
        for (Object item : findings) {
            Map finding = (Map) item;
            lines.add(finding.get("target") + " " + finding.get("result"));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        Button cure = new Button(this);
        cure.setText(android.R.string.ok);
        cure.setOnClickListener(new CureAppClickListener(this));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(cure);
        setContentView(layout);
    }

    Map getItem(int position) {
        return (Map) findings.get(position);
    }

    /** Asks the system to uninstall each app that the scan found. */
    void cureApp() {
        for (Object item : findings) {
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + ((Map) item).get("target")));
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
