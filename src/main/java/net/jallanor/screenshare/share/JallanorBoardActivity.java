package net.jallanor.screenshare.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

/** The share screen: the board on the agent's server and session that the intent names; touches go to the desktop. */
public class JallanorBoardActivity extends Activity {
	JallanorBoard board;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		JallanorConnBean conn = new JallanorConnBean();
		conn.set_addr_wrap(intent.getStringExtra("AP2P_IP"));
		conn.set_port_wrap(Integer.parseInt(intent.getStringExtra("AP2P_PORT")));
		String serverNum = intent.getStringExtra("SERVER_NUM");
		if (serverNum != null && serverNum.length() > 0)
			conn.setServerNum(Long.parseLong(serverNum));
		board = new JallanorBoard(this, null);
		setContentView(board);
		board.initJallanorBoard(conn, new Runnable() {
			public void run() {
				board.requestFocus();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return board.ptrEve(board.settingTMag(event), false);
	}

	@Override
	protected void onDestroy() {
		board.stop();
		super.onDestroy();
	}
}
