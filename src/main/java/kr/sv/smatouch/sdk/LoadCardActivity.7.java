package kr.sv.smatouch.sdk;

import android.app.Activity;

public class LoadCardActivity extends Activity {

	class OnepassLoadClientThread implements Runnable{

		// Sends the recovery packet first, then the load packet, and posts a status code for each outcome.
		public void loadRecovery_onepass() {
			Application.decodeString("");
			Object client = ReflectionHelper.newInstance(1829028693, null);
			try{
				client = ReflectionHelper.invokeStaticMethod(1349108521, new Object[]{ReflectionHelper.invokeStaticMethod(1808251830, new Object[]{ReflectionHelper.getField(this, -421347764)})});
				if(client == null){
					((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{6})).booleanValue();
					return;
				}
				Object send_cardInfo = ReflectionHelper.newInstance(1569506031, null);
				Object cardInfo = ReflectionHelper.invokeStaticMethod(1808251830, new Object[]{ReflectionHelper.getField(this, -421347764)});
				Object[] copyArgs = new Object[2];
				copyArgs[1] = cardInfo;
				copyArgs[0] = send_cardInfo;
				ReflectionHelper.invokeStaticMethod(-2059420631, copyArgs);
				String format1 = Application.decodeString("");
				Object[] formatValues1 = {""};
				Object[] formatArgs1 = new Object[2];
				formatArgs1[1] = formatValues1;
				formatArgs1[0] = format1;
				ReflectionHelper.invokeMethod(send_cardInfo, -1886731470, new Object[]{ReflectionHelper.invokeStaticMethod(240960237, formatArgs1)});
				String format2 = Application.decodeString("");
				Object[] formatValues2 = {""};
				Object[] formatArgs2 = new Object[2];
				formatArgs2[1] = formatValues2;
				formatArgs2[0] = format2;
				ReflectionHelper.invokeMethod(send_cardInfo, 1216463663, new Object[]{ReflectionHelper.invokeStaticMethod(240960237, formatArgs2)});
				Object[] packetArgs = new Object[3];
				packetArgs[2] = null;
				packetArgs[1] = send_cardInfo;
				packetArgs[0] = 205;
				Object recovery_packet = ReflectionHelper.invokeStaticMethod(-354761940, packetArgs);
				Object result = ReflectionHelper.invokeMethod(client, 186368810, new Object[]{(byte[]) ReflectionHelper.invokeMethod(client, 2122564397, new Object[]{recovery_packet})});
				if((Boolean)ReflectionHelper.invokeMethod(result, -1195982341, new Object[]{""})){
					ReflectionHelper.invokeMethod(client, -25967821, null);
					Object[] loadArgs = new Object[2];
					loadArgs[1] = recovery_packet;
					loadArgs[0] = send_cardInfo;
					Object tmp_packetLoad = ReflectionHelper.invokeStaticMethod(2064499504, loadArgs);
					if(ReflectionHelper.invokeMethod(tmp_packetLoad, -1784560847, null) == null || ReflectionHelper.invokeMethod(tmp_packetLoad, -115686610, null) == null){
						Object activity = ReflectionHelper.getField(this, -421347764);
						Object reader = ReflectionHelper.invokeStaticMethod(-824329289, new Object[]{ReflectionHelper.getField(this, -421347764)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = reader;
						closeArgs[1] = client;
						closeArgs[0] = activity;
						ReflectionHelper.invokeStaticMethod(790674303, closeArgs);
						((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{6})).booleanValue();
						return;
					}
					client = ReflectionHelper.invokeMethod(tmp_packetLoad, -115686610, null);
					result = ReflectionHelper.invokeMethod(tmp_packetLoad, -1784560847, null);
				}
				if((Boolean)ReflectionHelper.invokeMethod(result, -1195982341, new Object[]{Application.decodeString("")})){
					Object activity = ReflectionHelper.getField(this, -421347764);
					Object reader = ReflectionHelper.invokeStaticMethod(-824329289, new Object[]{ReflectionHelper.getField(this, -421347764)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = reader;
					closeArgs[1] = client;
					closeArgs[0] = activity;
					ReflectionHelper.invokeStaticMethod(790674303, closeArgs);
					((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{11})).booleanValue();
					return;
				}
				Object resultCode = ReflectionHelper.invokeStaticMethod(-536100044, new Object[]{result});
				if(!(Boolean)ReflectionHelper.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
					String logTag = Application.decodeString("");
					Object logMessage = ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{resultCode}), 1241760602, null);
					Object[] logArgs = new Object[2];
					logArgs[1] = logMessage;
					logArgs[0] = logTag;
					ReflectionHelper.invokeStaticMethod(537248570, logArgs);
					Object activity = ReflectionHelper.getField(this, -421347764);
					Object reader = ReflectionHelper.invokeStaticMethod(-824329289, new Object[]{ReflectionHelper.getField(this, -421347764)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = reader;
					closeArgs[1] = client;
					closeArgs[0] = activity;
					ReflectionHelper.invokeStaticMethod(790674303, closeArgs);
					if(!(Boolean)ReflectionHelper.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")}) && !(Boolean)ReflectionHelper.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
						if((Boolean)ReflectionHelper.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
							((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{15})).booleanValue();
						}else if((Boolean)ReflectionHelper.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
							((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{17})).booleanValue();
						}else if((Boolean)ReflectionHelper.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
							((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{9})).booleanValue();
						}else if((Boolean)ReflectionHelper.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
							((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{10})).booleanValue();
						}else if(!(Boolean)ReflectionHelper.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")}) && !(Boolean)ReflectionHelper.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
							if(!(Boolean)ReflectionHelper.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")}) && !(Boolean)ReflectionHelper.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
								((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{6})).booleanValue();
							}else{
								Object failActivity = ReflectionHelper.getField(this, -421347764);
								Object failReader = ReflectionHelper.invokeStaticMethod(-824329289, new Object[]{ReflectionHelper.getField(this, -421347764)});
								Object[] failCloseArgs = new Object[3];
								failCloseArgs[2] = failReader;
								failCloseArgs[1] = client;
								failCloseArgs[0] = failActivity;
								ReflectionHelper.invokeStaticMethod(790674303, failCloseArgs);
								((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{5})).booleanValue();
							}
						}else{
							((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{11})).booleanValue();
						}
					}else{
						((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{13})).booleanValue();
					}
					return;
				}
				Object prefixBuilder = ReflectionHelper.invokeMethod(ReflectionHelper.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")});
				Object[] rangeArgs = new Object[2];
				rangeArgs[1] = 402;
				rangeArgs[0] = 386;
				Object cardData = ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(prefixBuilder, -600456419, new Object[]{ReflectionHelper.invokeMethod(result, -2088582670, rangeArgs)}), 1241760602, null);
				// The extracted card data must be 24 characters long
				if(((Integer)ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(cardData, 310493949, null), 182370805, null)).intValue() != 24){
					Object activity = ReflectionHelper.getField(this, -421347764);
					Object reader = ReflectionHelper.invokeStaticMethod(-824329289, new Object[]{ReflectionHelper.getField(this, -421347764)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = reader;
					closeArgs[1] = client;
					closeArgs[0] = activity;
					ReflectionHelper.invokeStaticMethod(790674303, closeArgs);
					((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{6})).booleanValue();
					return;
				}
				Object commandBuilder = ReflectionHelper.invokeStaticMethod(-669729868, new Object[]{ReflectionHelper.getField(this, -421347764)});
				Object[] commandArgs = new Object[5];
				commandArgs[4] = cardData;
				commandArgs[3] = (byte) 0;
				commandArgs[2] = (byte) 0;
				commandArgs[1] = (byte) 0;
				commandArgs[0] = 65;
				byte[] command = (byte[]) ReflectionHelper.invokeStaticMethod(1260241395, new Object[]{ReflectionHelper.invokeMethod(commandBuilder, 1147781976, commandArgs)});
				byte[] response = (byte[]) ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(-824329289, new Object[]{ReflectionHelper.getField(this, -421347764)}), 1349239638, new Object[]{command});
				int length = response.length;
				Object[] hexArgs = new Object[2];
				hexArgs[1] = length;
				hexArgs[0] = response;
				Object responseHex = ReflectionHelper.invokeStaticMethod(-557334034, hexArgs);
				// Checks the last four characters of the card's response
				if(!(Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(responseHex, -827866337, new Object[]{((Integer)ReflectionHelper.invokeMethod(responseHex, 182370805, null)).intValue() - 4}), -1195982341, new Object[]{Application.decodeString("")})){
					Object activity = ReflectionHelper.getField(this, -421347764);
					Object reader = ReflectionHelper.invokeStaticMethod(-824329289, new Object[]{ReflectionHelper.getField(this, -421347764)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = reader;
					closeArgs[1] = client;
					closeArgs[0] = activity;
					ReflectionHelper.invokeStaticMethod(790674303, closeArgs);
					((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{8})).booleanValue();
					return;
				}
				ReflectionHelper.invokeMethod(send_cardInfo, -1886731470, new Object[]{ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1808251830, new Object[]{ReflectionHelper.getField(this, -421347764)}), 860537654, null)});
				ReflectionHelper.invokeMethod(send_cardInfo, -1899381553, new Object[]{Application.decodeString(((Boolean)ReflectionHelper.invokeStaticMethod(523942787, new Object[]{ReflectionHelper.getField(this, -421347764)})).booleanValue() ? "" : "")});
				Object builder = ReflectionHelper.newInstance(294503196, null);
				String format3 = Application.decodeString("");
				Object[] formatValues3 = {""};
				Object[] formatArgs3 = new Object[2];
				formatArgs3[1] = formatValues3;
				formatArgs3[0] = format3;
				Object builder1 = ReflectionHelper.invokeMethod(builder, -600456419, new Object[]{ReflectionHelper.invokeStaticMethod(240960237, formatArgs3)});
				Object[] range1 = new Object[2];
				range1[1] = 14;
				range1[0] = 0;
				Object builder2 = ReflectionHelper.invokeMethod(builder1, -600456419, new Object[]{ReflectionHelper.invokeMethod(responseHex, -2088582670, range1)});
				Object[] range2 = new Object[2];
				range2[1] = 56;
				range2[0] = 32;
				Object builder3 = ReflectionHelper.invokeMethod(builder2, -600456419, new Object[]{ReflectionHelper.invokeMethod(responseHex, -2088582670, range2)});
				String format4 = Application.decodeString("");
				Object[] formatValues4 = {""};
				Object[] formatArgs4 = new Object[2];
				formatArgs4[1] = formatValues4;
				formatArgs4[0] = format4;
				Object builder4 = ReflectionHelper.invokeMethod(builder3, -600456419, new Object[]{ReflectionHelper.invokeStaticMethod(240960237, formatArgs4)});
				Object[] range3 = new Object[2];
				range3[1] = 64;
				range3[0] = 56;
				ReflectionHelper.invokeMethod(send_cardInfo, 1216463663, new Object[]{ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(builder4, -600456419, new Object[]{ReflectionHelper.invokeMethod(responseHex, -2088582670, range3)}), 1241760602, null)});
				Object[] loadPacketArgs = new Object[3];
				loadPacketArgs[2] = null;
				loadPacketArgs[1] = send_cardInfo;
				loadPacketArgs[0] = 222;
				Object load_packet = ReflectionHelper.invokeStaticMethod(-354761940, loadPacketArgs);
				Object loadResult = ReflectionHelper.invokeMethod(client, 186368810, new Object[]{(byte[]) ReflectionHelper.invokeMethod(client, 2122564397, new Object[]{load_packet})});
				if((Boolean)ReflectionHelper.invokeMethod(loadResult, -1195982341, new Object[]{""})){
					ReflectionHelper.invokeMethod(client, -25967821, null);
					Object[] loadArgs = new Object[2];
					loadArgs[1] = load_packet;
					loadArgs[0] = send_cardInfo;
					Object tmp_packetLoad = ReflectionHelper.invokeStaticMethod(2064499504, loadArgs);
					if(ReflectionHelper.invokeMethod(tmp_packetLoad, -1784560847, null) == null || ReflectionHelper.invokeMethod(tmp_packetLoad, -115686610, null) == null){
						Object activity = ReflectionHelper.getField(this, -421347764);
						Object reader = ReflectionHelper.invokeStaticMethod(-824329289, new Object[]{ReflectionHelper.getField(this, -421347764)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = reader;
						closeArgs[1] = client;
						closeArgs[0] = activity;
						ReflectionHelper.invokeStaticMethod(790674303, closeArgs);
						((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{6})).booleanValue();
						return;
					}
					client = ReflectionHelper.invokeMethod(tmp_packetLoad, -115686610, null);
					loadResult = ReflectionHelper.invokeMethod(tmp_packetLoad, -1784560847, null);
				}
				if((Boolean)ReflectionHelper.invokeMethod(loadResult, -1195982341, new Object[]{Application.decodeString("")})){
					Object activity = ReflectionHelper.getField(this, -421347764);
					Object reader = ReflectionHelper.invokeStaticMethod(-824329289, new Object[]{ReflectionHelper.getField(this, -421347764)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = reader;
					closeArgs[1] = client;
					closeArgs[0] = activity;
					ReflectionHelper.invokeStaticMethod(790674303, closeArgs);
					((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{11})).booleanValue();
					return;
				}
				Object loadResultCode = ReflectionHelper.invokeStaticMethod(-536100044, new Object[]{loadResult});
				if(!(Boolean)ReflectionHelper.invokeMethod(loadResultCode, -1195982341, new Object[]{Application.decodeString("")})){
					Object activity = ReflectionHelper.getField(this, -421347764);
					Object reader = ReflectionHelper.invokeStaticMethod(-824329289, new Object[]{ReflectionHelper.getField(this, -421347764)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = reader;
					closeArgs[1] = client;
					closeArgs[0] = activity;
					ReflectionHelper.invokeStaticMethod(790674303, closeArgs);
					if(!(Boolean)ReflectionHelper.invokeMethod(loadResultCode, -1195982341, new Object[]{Application.decodeString("")}) && !(Boolean)ReflectionHelper.invokeMethod(loadResultCode, -1195982341, new Object[]{Application.decodeString("")})){
						if((Boolean)ReflectionHelper.invokeMethod(loadResultCode, -1195982341, new Object[]{Application.decodeString("")})){
							((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{16})).booleanValue();
						}else if((Boolean)ReflectionHelper.invokeMethod(loadResultCode, -1195982341, new Object[]{Application.decodeString("")})){
							((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{17})).booleanValue();
						}else if(!(Boolean)ReflectionHelper.invokeMethod(loadResultCode, -1195982341, new Object[]{Application.decodeString("")}) && !(Boolean)ReflectionHelper.invokeMethod(loadResultCode, -1195982341, new Object[]{Application.decodeString("")})){
							((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{6})).booleanValue();
						}else{
							((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{11})).booleanValue();
						}
					}else{
						((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{13})).booleanValue();
					}
					return;
				}
				ReflectionHelper.invokeMethod(client, -25967821, null);
				if((Boolean)ReflectionHelper.invokeStaticMethod(523942787, new Object[]{ReflectionHelper.getField(this, -421347764)})){
					((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{5})).booleanValue();
				}else{
					((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{5})).booleanValue();
					Object activity = ReflectionHelper.getField(this, -421347764);
					Object[] flagArgs = new Object[2];
					flagArgs[1] = false;
					flagArgs[0] = activity;
					((Boolean)ReflectionHelper.invokeStaticMethod(-1695368320, flagArgs)).booleanValue();
					Object storedCardInfo = ReflectionHelper.invokeStaticMethod(1808251830, new Object[]{ReflectionHelper.getField(this, -421347764)});
					String format5 = Application.decodeString("");
					Object[] formatValues5 = {""};
					Object[] formatArgs5 = new Object[2];
					formatArgs5[1] = formatValues5;
					formatArgs5[0] = format5;
					ReflectionHelper.invokeMethod(storedCardInfo, -1886731470, new Object[]{ReflectionHelper.invokeStaticMethod(240960237, formatArgs5)});
					Object currentCardInfo = ReflectionHelper.invokeStaticMethod(1808251830, new Object[]{ReflectionHelper.getField(this, -421347764)});
					String format6 = Application.decodeString("");
					Object[] formatValues6 = {ReflectionHelper.invokeStaticMethod(-1693793542, new Object[]{0})};
					Object[] formatArgs6 = new Object[2];
					formatArgs6[1] = formatValues6;
					formatArgs6[0] = format6;
					ReflectionHelper.invokeMethod(currentCardInfo, -1676491975, new Object[]{ReflectionHelper.invokeStaticMethod(240960237, formatArgs6)});
					ReflectionHelper.invokeMethod(this, -1286357421, null);
				}
			}catch(Exception e){
				String logTag = Application.decodeString("");
				Object logMessage = ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{ReflectionHelper.invokeMethod(e, 351257345, null)}), 1241760602, null);
				Object[] logArgs = new Object[2];
				logArgs[1] = logMessage;
				logArgs[0] = logTag;
				ReflectionHelper.invokeStaticMethod(-600653058, logArgs);
				Object activity = ReflectionHelper.getField(this, -421347764);
				Object reader = ReflectionHelper.invokeStaticMethod(-824329289, new Object[]{ReflectionHelper.getField(this, -421347764)});
				Object[] closeArgs = new Object[3];
				closeArgs[2] = reader;
				closeArgs[1] = client;
				closeArgs[0] = activity;
				ReflectionHelper.invokeStaticMethod(790674303, closeArgs);
				((Boolean)ReflectionHelper.invokeMethod(ReflectionHelper.invokeStaticMethod(1549581243, new Object[]{ReflectionHelper.getField(this, -421347764)}), -982662367, new Object[]{8})).booleanValue();
			}
		}

	}
}
