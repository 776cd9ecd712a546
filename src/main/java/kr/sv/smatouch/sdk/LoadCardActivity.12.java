package kr.sv.smatouch.sdk;

import android.app.Activity;

public class LoadCardActivity extends Activity {
	
	/**
	 * Runs the card-loading exchange and reports each outcome as a status code.
	 */
	class TmoneyLoadClientThread implements Runnable
	{
		@Override
		public void run()
		{
			Application.decodeString("");
			Object session = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1829028693, null);
			try
			{
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
						343456796, null);
			}
			catch (Exception e)
			{
			}
			Exception error;
			int step;
			stage:
			{
				Object loadKey;
				try
				{
					Object builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object[] requestArgs = new Object[5];
					requestArgs[4] = "";
					requestArgs[3] = (byte) 0;
					requestArgs[2] = (byte) 0;
					requestArgs[1] = (byte) 0;
					requestArgs[0] = 3;
					byte[] request = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, 1147781976, requestArgs)});
					byte[] response = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							1349239638, new Object[]{request});
					int length = response.length;
					Object[] packetArgs = new Object[2];
					packetArgs[1] = length;
					packetArgs[0] = response;
					Object packet = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, packetArgs);
					Object status = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet, -827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet, 182370805, null)).intValue() - 4});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status, -1195982341,
							new Object[]{Application.decodeString("")}))
					{
						String tag = Application.decodeString("");
						Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{status}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = message;
						logArgs[0] = tag;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1541260067, logArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{2})).booleanValue();
						return;
					}
					Object builder2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object[] requestArgs2 = new Object[5];
					requestArgs2[4] = "";
					requestArgs2[3] = (byte) 0;
					requestArgs2[2] = (byte) 0;
					requestArgs2[1] = (byte) 0;
					requestArgs2[0] = 91;
					byte[] request2 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder2, 1147781976, requestArgs2)});
					byte[] response2 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							1349239638, new Object[]{request2});
					int length2 = response2.length;
					Object[] packetArgs2 = new Object[2];
					packetArgs2[1] = length2;
					packetArgs2[0] = response2;
					Object packet2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, packetArgs2);
					Object status2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet2, -827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet2, 182370805, null)).intValue() - 4});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status2, -1195982341,
							new Object[]{Application.decodeString("")})
							&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status2, -1195982341,
							new Object[]{Application.decodeString("")}))
					{
						String tag = Application.decodeString("");
						Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{packet2}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = message;
						logArgs[0] = tag;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1541260067, logArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{2})).booleanValue();
						return;
					}
					Object resultSource = ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status2, -1195982341,
							new Object[]{Application.decodeString("")})).booleanValue()
							? Application.decodeString("")
							: packet2;
					Object outer = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
					Object[] checkArgs = new Object[2];
					checkArgs[1] = resultSource;
					checkArgs[0] = outer;
					int result = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(720747449, checkArgs);
					if (result != 3)
					{
						if (result == 2)
						{
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 645512043, null);
							return;
						}
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{6})).booleanValue();
						return;
					}
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							-559758553, null))
					{
						Application$LoadCardActivity$CashbeeLoadClientThread.setFlag(-469515484, true);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{12})).booleanValue();
					}
					Object builder3 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					String formatTag = Application.decodeString("");
					Object[] formatValues = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(326614062,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							-269239219, null)})).intValue()})};
					Object[] formatArgs = new Object[2];
					formatArgs[1] = formatValues;
					formatArgs[0] = formatTag;
					Object formatted = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, formatArgs);
					Object[] requestArgs3 = new Object[5];
					requestArgs3[4] = formatted;
					requestArgs3[3] = (byte) 0;
					requestArgs3[2] = (byte) 0;
					requestArgs3[1] = (byte) 0;
					requestArgs3[0] = 63;
					byte[] request3 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder3, 1147781976, requestArgs3)});
					byte[] response3 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							1349239638, new Object[]{request3});
					int length3 = response3.length;
					Object[] packetArgs3 = new Object[2];
					packetArgs3[1] = length3;
					packetArgs3[0] = response3;
					Object packet3 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, packetArgs3);
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet3,
							-827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet3, 182370805, null)).intValue() - 4}),
							-1195982341, new Object[]{Application.decodeString("")}))
					{
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{2})).booleanValue();
						return;
					}
					session = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1349108521,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)})});
					if (session == null)
					{
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{6})).booleanValue();
						return;
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							502973222, new Object[]{Application.decodeString("")});
					Object store = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					String emptyTag = Application.decodeString("");
					Object[] emptyValues = {""};
					Object[] emptyArgs = new Object[2];
					emptyArgs[1] = emptyValues;
					emptyArgs[0] = emptyTag;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(store, -1886731470,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, emptyArgs)});
					Object headerStore = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object headerText = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
					String prefixTag = Application.decodeString("");
					Object[] prefixValues = {""};
					Object[] prefixArgs = new Object[2];
					prefixArgs[1] = prefixValues;
					prefixArgs[0] = prefixTag;
					Object headerPrefix = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerText, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, prefixArgs)});
					Object[] firstRange = new Object[2];
					firstRange[1] = 2;
					firstRange[0] = 0;
					Object headerFirst = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerPrefix, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet3, -2088582670, firstRange)});
					String separatorTag = Application.decodeString("");
					Object[] separatorValues = {""};
					Object[] separatorArgs = new Object[2];
					separatorArgs[1] = separatorValues;
					separatorArgs[0] = separatorTag;
					Object headerSeparated = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerFirst, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, separatorArgs)});
					Object[] secondRange = new Object[2];
					secondRange[1] = 10;
					secondRange[0] = 2;
					Object headerSecond = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerSeparated, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet3, -2088582670, secondRange)});
					Object[] thirdRange = new Object[2];
					thirdRange[1] = 60;
					thirdRange[0] = 28;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerStore, 1216463663,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerSecond,
							-600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet3, -2088582670, thirdRange)}),
							1241760602, null)});
					Object requestStore = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object[] loadArgs = new Object[3];
					loadArgs[2] = null;
					loadArgs[1] = requestStore;
					loadArgs[0] = 205;
					Object loadRequest = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, loadArgs);
					Object reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session, 186368810,
							new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session,
							2122564397, new Object[]{loadRequest})});
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
							new Object[]{""}))
					{
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session, -25967821, null);
						Object retryStore = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] retryArgs = new Object[2];
						retryArgs[1] = loadRequest;
						retryArgs[0] = retryStore;
						Object retried = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, retryArgs);
						if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -1784560847, null) == null
								|| Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -115686610, null) == null)
						{
							Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
							Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
							Object[] closeArgs = new Object[3];
							closeArgs[2] = client;
							closeArgs[1] = session;
							closeArgs[0] = activity;
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
									-982662367, new Object[]{6})).booleanValue();
							return;
						}
						session = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -115686610, null);
						reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -1784560847, null);
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.setFlag(-469515484, false);
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
							new Object[]{Application.decodeString("")}))
					{
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{11})).booleanValue();
						return;
					}
					Object replyCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,
							new Object[]{reply});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
							new Object[]{Application.decodeString("")}))
					{
						String tag = Application.decodeString("");
						Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{replyCode}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = message;
						logArgs[0] = tag;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
								new Object[]{Application.decodeString("")})
								&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
								new Object[]{Application.decodeString("")}))
						{
							if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
									new Object[]{Application.decodeString("")}))
							{
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
										-982662367, new Object[]{15})).booleanValue();
							}
							else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
									new Object[]{Application.decodeString("")}))
							{
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
										-982662367, new Object[]{16})).booleanValue();
							}
							else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
									new Object[]{Application.decodeString("")}))
							{
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
										-982662367, new Object[]{17})).booleanValue();
							}
							else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
									new Object[]{Application.decodeString("")}))
							{
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
										-982662367, new Object[]{9})).booleanValue();
							}
							else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
									new Object[]{Application.decodeString("")}))
							{
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
										-982662367, new Object[]{10})).booleanValue();
							}
							else if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
									new Object[]{Application.decodeString("")})
									&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
									new Object[]{Application.decodeString("")}))
							{
								if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
										new Object[]{Application.decodeString("")})
										&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
										new Object[]{Application.decodeString("")}))
								{
									if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
											new Object[]{Application.decodeString("")}))
									{
										((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
												new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
												-982662367, new Object[]{18})).booleanValue();
									}
									else
									{
										((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
												new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
												-982662367, new Object[]{6})).booleanValue();
									}
								}
								else
								{
									Object closingActivity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
									Object closingClient = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
											new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
									Object[] closingArgs = new Object[3];
									closingArgs[2] = closingClient;
									closingArgs[1] = session;
									closingArgs[0] = closingActivity;
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closingArgs);
									((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
											new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
											-982662367, new Object[]{5})).booleanValue();
								}
							}
							else
							{
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
										-982662367, new Object[]{11})).booleanValue();
							}
						}
						else
						{
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
									-982662367, new Object[]{13})).booleanValue();
						}
						return;
					}
					if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(646234933,
							new Object[]{reply}), 310493949, null), 182370805, null)).intValue() != 14)
					{
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{16})).booleanValue();
						return;
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							-1886731470,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(646234933,
							new Object[]{reply})});
					Object amountStore = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object[] amountRange = new Object[2];
					amountRange[1] = 368;
					amountRange[0] = 354;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(amountStore, -662715589,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -2088582670, amountRange)});
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							-1676491975,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(379962168,
							new Object[]{reply})});
					Object keyText = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
					Object[] keyFirstRange = new Object[2];
					keyFirstRange[1] = 386;
					keyFirstRange[0] = 370;
					Object keyFirst = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyText, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -2088582670, keyFirstRange)});
					Object[] keySecondRange = new Object[2];
					keySecondRange[1] = 418;
					keySecondRange[0] = 402;
					loadKey = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyFirst,
							-600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -2088582670, keySecondRange)}),
							1241760602, null);
					if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadKey,
							310493949, null), 182370805, null)).intValue() != 32)
					{
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{6})).booleanValue();
						return;
					}
				}
				catch (Exception caught)
				{
					error = caught;
					step = 0;
					break stage;
				}
				try
				{
					Object builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object[] requestArgs = new Object[5];
					requestArgs[4] = loadKey;
					requestArgs[3] = (byte) 0;
					requestArgs[2] = (byte) 0;
					requestArgs[1] = (byte) 0;
					requestArgs[0] = 64;
					byte[] request = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, 1147781976, requestArgs)});
					byte[] response = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							1349239638, new Object[]{request});
					int length = response.length;
					Object[] packetArgs = new Object[2];
					packetArgs[1] = length;
					packetArgs[0] = response;
					Object packet = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, packetArgs);
					Object status = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet, -827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet, 182370805, null)).intValue() - 4});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status, -1195982341,
							new Object[]{Application.decodeString("")}))
					{
						String tag = Application.decodeString("");
						Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{status}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = message;
						logArgs[0] = tag;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{8})).booleanValue();
						return;
					}
					Object[] balanceRange = new Object[2];
					balanceRange[1] = 8;
					balanceRange[0] = 0;
					int balance = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1698120585,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet, -2088582670, balanceRange)});
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							-1089750148,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-621102161,
							new Object[]{balance})});
					Object store = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object headerText = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
					Object[] headerRange = new Object[2];
					headerRange[1] = 8;
					headerRange[0] = 0;
					Object headerFirst = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerText, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet, -2088582670, headerRange)});
					String emptyTag = Application.decodeString("");
					Object[] emptyValues = {""};
					Object[] emptyArgs = new Object[2];
					emptyArgs[1] = emptyValues;
					emptyArgs[0] = emptyTag;
					Object headerSeparated = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerFirst, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, emptyArgs)});
					Object[] secondRange = new Object[2];
					secondRange[1] = 16;
					secondRange[0] = 8;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(store, 1216463663,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerSeparated,
							-600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet, -2088582670, secondRange)}),
							1241760602, null)});
					Object requestStore = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object[] loadArgs = new Object[3];
					loadArgs[2] = loadKey;
					loadArgs[1] = requestStore;
					loadArgs[0] = 206;
					Object loadRequest = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, loadArgs);
					Object reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session, 186368810,
							new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session,
							2122564397, new Object[]{loadRequest})});
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
							new Object[]{""}))
					{
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session, -25967821, null);
						Object retryStore = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] retryArgs = new Object[2];
						retryArgs[1] = loadRequest;
						retryArgs[0] = retryStore;
						Object retried = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, retryArgs);
						if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -1784560847, null) == null
								|| Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -115686610, null) == null)
						{
							Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
							Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
							Object[] closeArgs = new Object[3];
							closeArgs[2] = client;
							closeArgs[1] = session;
							closeArgs[0] = activity;
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
									-982662367, new Object[]{8})).booleanValue();
							return;
						}
						session = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -115686610, null);
						reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -1784560847, null);
					}
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
							new Object[]{Application.decodeString("")}))
					{
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{11})).booleanValue();
						return;
					}
					Object replyCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,
							new Object[]{reply});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
							new Object[]{Application.decodeString("")}))
					{
						String tag = Application.decodeString("");
						Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{replyCode}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = message;
						logArgs[0] = tag;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
								new Object[]{Application.decodeString("")}))
						{
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
									-982662367, new Object[]{11})).booleanValue();
						}
						else
						{
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
									-982662367, new Object[]{8})).booleanValue();
						}
						return;
					}
					Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
					Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = client;
					closeArgs[1] = session;
					closeArgs[0] = activity;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							-982662367, new Object[]{5})).booleanValue();
					return;
				}
				catch (Exception caught)
				{
					error = caught;
					step = 1;
				}
			}
			// A failure is logged, the session closed and the stage that failed decides the reported code
			String tag = Application.decodeString("");
			Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419,
					new Object[]{Application.decodeString("")}),
					-600456419,
					new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(error, 351257345, null)}),
					1241760602, null);
			Object[] logArgs = new Object[2];
			logArgs[1] = message;
			logArgs[0] = tag;
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, logArgs);
			Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
			Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
					new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
			Object[] closeArgs = new Object[3];
			closeArgs[2] = client;
			closeArgs[1] = session;
			closeArgs[0] = activity;
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
			if (step != 0)
			{
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
						-982662367, new Object[]{8})).booleanValue();
			}
			else
			{
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
						-982662367, new Object[]{6})).booleanValue();
			}
		}
	}

}
