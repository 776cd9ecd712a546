/*
 * Binds CertItem entries to list rows. getView reuses or inflates a row, then copies the item's
 * policy, subject, issuer and expiry strings into its text views. It also picks a status icon from
 * the sign of the item's expiredImg value. items refers to the same list given to the superclass,
 * so getView reads the entry at whatever position the list asks for.
 */
package com.dalleria.cert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalleria.ksw.RSKSWKeystore;

import java.util.ArrayList;

import kr.co.evbeno.dgbb.R;

public final class CertListAdapter extends ArrayAdapter {

	ArrayList items;
	Context context;

	public CertListAdapter(Context context, int textViewResId,
			ArrayList objects) {
		super(context, textViewResId, objects);

		items = objects;
		this.context = context;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		// A recycled row is reused as it is; only a null convertView leads to inflation.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(RSKSWKeystore.decodeString(""));
			v = vi.inflate(R.attr.actionBarTabStyle, null);
		}

		CertItem item = (CertItem) items.get(position);

		if (item != null) {
			TextView policyHeader = (TextView) v.findViewById(2130903099);
			TextView subjectNameContext = (TextView) v.findViewById(2130903100);
			TextView issuerNameContext = (TextView) v.findViewById(2130903098);
			TextView expiredTimeContext = (TextView) v.findViewById(2130903097);
			ImageView imgExpired = (ImageView) v.findViewById(2130903096);

			// Each view lookup can return null when the row layout lacks that id, so every
			// assignment is guarded and missing views are skipped.
			if (policyHeader != null) {

				policyHeader.setText((String) item.get("policy"));
			}

			if (subjectNameContext != null) {

				subjectNameContext.setText((String) item
						.get("subjectName"));
			}

			if (issuerNameContext != null) {

				issuerNameContext
						.setText((String) item.get("issuerName"));
			}

			if (expiredTimeContext != null) {
				expiredTimeContext.setText((String) item
						.get("expiredTime"));
			}

			if (imgExpired != null) {

				// expiredImg must be stored as an Integer and only its sign matters: for example,
				// -3 selects presence_busy, 0 presence_away and 5 presence_online.
				int expiredImg = ((Integer) item.get("expiredImg"))
						.intValue();

				if (expiredImg == 0) {

					imgExpired.setBackgroundResource(android.R.drawable.presence_away);
				} else {
					if (expiredImg < 0) {

						imgExpired.setBackgroundResource(android.R.drawable.presence_busy);
					} else if (expiredImg > 0) {
						imgExpired.setBackgroundResource(android.R.drawable.presence_online);
					}
				}
			}
		}
		return v;
	}
}
