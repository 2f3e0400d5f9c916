/*
 * Decodes incoming messages whose body starts with a hex mode code: parseSms reads the mode from
 * the first one or two hex characters, then either forwards the raw body to the app's own
 * receivers through a mode-specific broadcast or cuts fixed-width fields out of the body into a
 * LabelInfo and stores them through DatabaseAccess. Most paths also play a short sound through a
 * notification built by soundNotification, gated by SmsMessageHandler.isBlankBody. Multi-part
 * messages (mode 155 arriving by SMS) are kept as separate items until every part is stored, then
 * joined into one record. The returned LabelInfo always carries the date, time and mode.
 */
package com.aldaria.client.dao;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.manipulation.Manipulation;
import com.aldaria.client.sms.SmsMessageHandler;

/**
 * Holds one Context and one DatabaseAccess for its lifetime; every database write in parseSms goes
 * through that single helper.
 */
public final class SmsDataHandler {
	private Context context;
	private final int maxLength = 16;
	private boolean enabled = false;
	private DatabaseAccess dbHelper;
	
	public SmsDataHandler(Context context){
		this.context = context;		
		dbHelper = new DatabaseAccess(context, true);
	}
	
	/**
	 * Does nothing when SmsMessageHandler.isBlankBody is false; otherwise posts a sound-only
	 * notification with the raw resource named "message".
	 */
	private void playNotificationSound(){
		// The top bar's sound button turns the sound off for every screen.
		if (!SmsMessageHandler.isBlankBody) {
			return;
		}
		// The id is always 0, so each new notification replaces the previous one instead of
		// stacking.
		int i=0;

		   Uri uri = Uri.parse("android.resource://"+ context.getPackageName() + "/raw/message");
		    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		    Notification n = soundNotification(context, nm, uri);
		    
		    /** This will play the notification*/
		    nm.notify(i, n);
	}

	/**
	 * A notification that only plays the sound: it carries the app's icon, and on Android 8 and
	 * later the "message" channel that holds the sound, without which the platform drops it.
	 */
	public static Notification soundNotification(Context context, NotificationManager nm, Uri sound) {
		Notification n = new Notification();
		n.icon = context.getApplicationInfo().icon;
		n.sound = sound;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The platform keeps a channel's sound fixed once the channel exists, so repeating
			// this call on later messages leaves the first settings in place.
			NotificationChannel channel = new NotificationChannel("message", "Messages", NotificationManager.IMPORTANCE_DEFAULT);
			channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
			nm.createNotificationChannel(channel);
			// On these versions the legacy object is replaced by a builder-made one tied to the
			// channel; only its icon is reused.
			n = new Notification.Builder(context, "message").setSmallIcon(n.icon).setSound(sound).build();
		}
		return n;
	}
	
	/**
	 * Setting the package limits delivery to receivers inside this app, so other installed apps
	 * never see the message body carried in the extras.
	 */
	private void sendAppBroadcast(Intent intent){
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	
	/**
	 * Returns a LabelInfo holding the date, time and mode plus whatever the chosen branch decodes;
	 * the side effects (sound, broadcasts, database writes) depend on the mode. The body must be
	 * at least two characters long and start with hex digits, or the parsing below throws.
	 */
	public final LabelInfo parseSms(
			String body,
			boolean sms,
			String shamsiDate,
			String shamsiTime
			){

		LabelInfo info = new LabelInfo();
		byte mode;
		int tapCount = 0;
		String simCardNo = "";
		new ItemDao(context);
		// The current time is used only when both values are empty; if just one is given, the
		// other stays as passed in.
		if (shamsiDate.equals("") && shamsiTime.equals("")) {
			String currentTime= ClientUtils.getCurrentShamsiDateTime();
			shamsiDate=ClientUtils.substringRange(currentTime, 0, 6);		//shamsi date part of the current time
			shamsiTime=ClientUtils.substringRange(currentTime, 6, 4);		//shamsi time part of the current time
		}
		info.setTitle(shamsiDate);
		info.setSubtitle(shamsiTime);
		
		int offset =0;
		// A second character of '0' means the mode is a single hex digit. For example "9b…" gives
		// mode 0x9b (unsigned 155) with offset 2, while "10…" gives mode 1 with offset 1.
		if(!(body.substring(1, 2).equals("0"))){
			mode = (byte) Integer.parseInt(body.substring(0, 2),16);
			offset += 2;
		}else{
			mode = (byte) Integer.parseInt(body.substring(0, 1),16);
			offset += 1;
		}
		// For a multi-part SMS the 16 characters after the mode are the group key, and the next
		// hex digit is the total number of parts, e.g. "9b" + 16 chars + "3" means three parts.
		if(ClientUtils.toUnsignedByte(mode) == 155 && sms){
			simCardNo = ClientUtils.substringRange(body, offset, 16);
			tapCount = Byte.parseByte(ClientUtils.substringRange(body, offset+16, 1),16);
		}
		
		info.setMode(mode);

		// Bytes are signed in Java, so codes above 0x7f are compared through toUnsignedByte;
		// (byte) casts work for codes below 0x80. Modes 0xad, 0x1b and 0x07 skip this block and
		// fall to the transfer broadcast in the final else.
		if (!(ClientUtils.toUnsignedByte(mode) == 0xad || 
				mode == (byte)0x1b || mode == (byte)0x07)){
			if(mode == (byte)0x1b) {
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECIVE_TRANSFER_CONFIRM_SMS");
				i.putExtra("transferConfirm", body);
				sendAppBroadcast(i);
			} else if(mode == (byte)0x07) {
				playNotificationSound();		
				Intent i = new Intent("com.aldaria.RECIVE_TRANSFER_CONFIRM_SMS");
				i.putExtra("transferConfirm", body);
				sendAppBroadcast(i);
			} else if(mode == (byte)0x2d) {
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECIVE_FACILITY_CONFIRM_SMS");
				i.putExtra("facilityConfirm", body);
				sendAppBroadcast(i);
			} else if(mode == (byte)0x3b) {
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECIVE_FACILITY_CONFIRM_SMS_R_DEL");
				i.putExtra("facilityConfirmRD", body);
				sendAppBroadcast(i);
			} else if(mode == (byte)0x37) {
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECIVE_FACILITY_CONFIRM_SMS_R");
				i.putExtra("facilityConfirmR", body);
				sendAppBroadcast(i);
			}else if(mode == (byte)0x47){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECIVE_PAYA_CONFIRM_SMS");
				i.putExtra("PayaConfirm", body);
				sendAppBroadcast(i);
			}else if(mode == (byte)0x4b){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECIVE_DEL_PAYA_CONFIRM_SMS");
				i.putExtra("PayaDelConfirm", body);
				sendAppBroadcast(i);
			}else if(mode == (byte)0x4d){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECIVE_DEL_PAYA_SECOND_CONFIRM_SMS");
				i.putExtra("SecPayaDelConfirm", body);
				sendAppBroadcast(i);
			}else if(mode == (byte)0x51){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECIVE_OTP_CONFIRM_SMS");
				i.putExtra("OTPConfirm", body);
				sendAppBroadcast(i);
			}else if(mode == (byte)0x55){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECIVE_OTP_DEL_CONFIRM_SMS");
				i.putExtra("DelOTPConfirm", body);
				sendAppBroadcast(i);
			}else if(mode == (byte)0x5d){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_CHEQUE_CONFIRM_SMS");
				i.putExtra("requestChequeConfirm", body);
				sendAppBroadcast(i);
			}else if(mode == (byte)0x63){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_CONFIRM_SMS");
				i.putExtra("Del_B_P_ChargeConfirm", body);
				sendAppBroadcast(i);
			}else if(ClientUtils.toUnsignedByte(mode) == 0x8d){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_DEL_BP_CONFIRM_SMS");
				i.putExtra("Del_B_P_BillConfirm", body);
				sendAppBroadcast(i);
			}else if(ClientUtils.toUnsignedByte(mode) == 0x93){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_EDIT_BP_CONFIRM_SMS");
				i.putExtra("Edit_B_P_BillConfirm", body);
				sendAppBroadcast(i);
			}else if(mode == (byte)0x65){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_CONFIRM_SECOND_SMS");
				i.putExtra("Del_B_P_ChargeConfirm_2", body);
				sendAppBroadcast(i);
			}else if(ClientUtils.toUnsignedByte(mode) == 0xa5){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_R_CONFIRM_SMS");
				i.putExtra("R_B_P_ChargeConfirm", body);
				sendAppBroadcast(i);
			}else if(ClientUtils.toUnsignedByte(mode) == 0xa7){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_R_CONFIRM_SECOND_SMS");
				i.putExtra("R_B_P_ChargeConfirm_2", body);
				sendAppBroadcast(i);
			}else if(ClientUtils.toUnsignedByte(mode) == 0xa9){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_R_CONFIRM_SECOND_FINAL_SMS");
				i.putExtra("R_B_P_ChargeConfirm_2", body);
				sendAppBroadcast(i);
			}else if(ClientUtils.toUnsignedByte(mode) == 0x8f){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_BILL_BP_R_CONFIRM_SECOND_SMS");
				i.putExtra("R_B_P_BillConfirm_2", body);
				sendAppBroadcast(i);
			}else if(ClientUtils.toUnsignedByte(mode) == 0x95){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_BILL_BP_R_EDIT_CONFIRM_SECOND_SMS");
				i.putExtra("R_B_P_EditBillConfirm_2", body);
				sendAppBroadcast(i);
			}else if(mode == (byte)0x41){
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_CONNECT_CARD_CONFIRM_ACCOUNTS_SMS");
				i.putExtra("CARD_CONFIRM", body);
				sendAppBroadcast(i);
			}else if(mode == (byte)0x6f) {
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_CHEQUE_CONFIRMATION_SMS");
				i.putExtra("requestChequeConfirmation", body);
				sendAppBroadcast(i);
			}else if(mode == (byte)0x73) {
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_BLOCK_CHEQUE_CONFIRMATION_SMS");
				i.putExtra("requestBlockChequeConfirmation", body);
				sendAppBroadcast(i);
			}else if(mode == (byte)0x7d) {
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_BILL_ACTIVITY_CONFIRMATION_SMS");
				i.putExtra("requestBillConfirmation", body);
				sendAppBroadcast(i);
			}else if(ClientUtils.toUnsignedByte(mode) == 0x85) {
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_EDIT_CHEQUE_CONFIRMATION_SMS");
				i.putExtra("requestEditChequeConfirmation", body);
				sendAppBroadcast(i);
			}else if(ClientUtils.toUnsignedByte(mode) == 0x89) {
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_DELETE_CHEQUE_CONFIRMATION_SMS");
				i.putExtra("requestDeleteChequeConfirmation", body);
				sendAppBroadcast(i);
			} else if (ClientUtils.toUnsignedByte(mode) == 0x9d) {
						playNotificationSound();
						Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_CHARGE_TOPUP_CONFIRMATION_SMS");
						i.putExtra("requestBuyTopUpConfirmation", body);
						sendAppBroadcast(i);
			} else if (ClientUtils.toUnsignedByte(mode) == 0xa1) {
				playNotificationSound();
				Intent i = new Intent("com.aldaria.RECEIVE_REQUEST_CHARGE_BANK_PAYMENT_CONFIRMATION_SMS");
				i.putExtra("requestBuyBankPaymentConfirmation", body);
				sendAppBroadcast(i);

			} else {
				//multi-part labels notify only once their last part has arrived
				if ((ClientUtils.toUnsignedByte(mode) != 155 && mode != (byte)0xfd)
						|| (ClientUtils.toUnsignedByte(mode) == 155 && sms && dbHelper.countItems(simCardNo) == --tapCount)){
					playNotificationSound();
					Intent i = new Intent("com.aldaria.RECIVE_DATA_SMS");
					sendAppBroadcast(i);
				}

				// The entry count is the hex digit at position 2; each entry is a one-digit number
				// followed by 10 characters. With offset 1 after a one-digit mode, adding 2 puts
				// the first entry at position 3.
				if(mode == (byte)0x01){
					info.setState((byte) 1);
					info.setPrefix("0");
					dbHelper.insertRecord(info);
					dbHelper.deleteListSettings();
					offset += 2;	
					// The loop bound is parsed again on each pass, but it always reads the same
					// character.
					for (byte i = 0; i < Byte.parseByte(ClientUtils.substringRange(body, 2, 1),16); i++) {
						int simNumber;
						simNumber = Integer.parseInt(ClientUtils.substringRange(body, offset++, 1));
						String simNo = ClientUtils.substringRange(body, offset, 10);
						offset += 10;
						dbHelper.insertSetting(simNumber, Manipulation.b(simNo));
					}

				}else if(mode == (byte)0xfd){
					info.setMode((byte) 0xfd);

					// source
					String originCard = ClientUtils.normalizeDecimal(ClientUtils.substringRange(body, offset, 3));
					offset += 3;

					if(body.length() > offset){
						String simNumber = ClientUtils.substringRange(body, offset, 50);
						dbHelper.insertBcEntry(originCard, ClientUtils.latinToPersian(simNumber));
					}
					
				}else if(mode == (byte)0x3f){
					// Layout is a state digit, a 10-character card number, then a count digit at
					// position 13 and 10-character entries. The suffix keeps everything after the
					// card number, including the count and the entries.
					info.setState(Byte.parseByte(ClientUtils.substringRange(body, offset, 1)));
					offset += 1;

					info.setPrefix(ClientUtils.substringRange(body, offset, 10));
					String cardNo = ClientUtils.substringRange(body, offset, 10);
					offset += 10;
					info.setSuffix(body.substring(offset));
					dbHelper.insertRecord(info);
					// Old entries for the card are removed before the new ones are added, so the
					// list is replaced rather than merged.
					dbHelper.deleteByCa(cardNo);
					// Skips the count digit so the offset points at the first entry.
					offset= offset+1;
					for(byte i = 0; i<Byte.parseByte(ClientUtils.substringRange(body, 13, 1),16); i++){
						String simNo = ClientUtils.substringRange(body, offset, 10);
						offset += 10;
						dbHelper.insertCaEntry(ClientUtils.normalizeDecimal(simNo), ClientUtils.normalizeDecimal(cardNo));
						dbHelper.loadContacts(cardNo);
					}
				}
				else if(mode == (byte)0x35){

					// Type-2 pending rows are cleared first; insertPendingIfAbsent then adds each
					// 18-character entry only once even if the body repeats it.
					dbHelper.deletePending(2);

					info.setState((byte) 0x35);
					info.setPrefix("0");
					dbHelper.insertRecord(info);
					// The count digit sits at position 3 and entries start at position 4, each one
					// digit followed by 18 characters.
					offset += 2;	

					int simNumber;
					String simNo;
					for (byte i = 0; i < Byte.parseByte(ClientUtils.substringRange(body, 3, 1),16); i++) {

						simNumber = Integer.parseInt(ClientUtils.substringRange(body, offset++, 1));
						simNo = ClientUtils.substringRange(body, offset, 18);
						offset += 18;

						dbHelper.insertPendingIfAbsent(2, ClientUtils.normalizeDecimal(simNo));
						dbHelper.loadReminders();
					}
				}
				else if(mode == (byte)0x79){
					// Layout is a state digit and a 10-character number, twice, then the suffix;
					// the stored state is the second digit because it is set last.
					info.setState(Byte.parseByte(ClientUtils.substringRange(body, offset, 1)));
					offset += 1;

					String simNo1 = ClientUtils.substringRange(body, offset, 10);
					offset += 10;

					info.setState(Byte.parseByte(ClientUtils.substringRange(body, offset, 1)));
					offset += 1;

					String simNo2 = ClientUtils.substringRange(body, offset, 10);
					offset += 10;

					info.setSuffix(body.substring(offset));
					dbHelper.insertRecord(info);
					dbHelper.insertCaEntry(simNo1, ClientUtils.normalizeDecimal(simNo2));
				}
				else if(mode == (byte)0x2b){
					info.setState((byte) 0);
					info.setPrefix("0");
					info.setSuffix(
							body.substring(offset));
					dbHelper.insertRecord(info);
				}
				else if(ClientUtils.toUnsignedByte(mode) == 155 && sms){
					//store this part and join all parts once every part has arrived
					info.setName(ClientUtils.substringRange(body, 2, 16));
					String tapNO;
					tapNO = info.getName();
					String labelCount = ClientUtils.substringRange(body, 18, 1);
					String partIndex = ClientUtils.substringRange(body, 19, 1);
					int offset2 = 20;
					info.setCaption(partIndex);
					if(Integer.valueOf(partIndex)==1){
						info.setState(Byte.parseByte(ClientUtils.substringRange(body, 20, 1)));
						info.setPrefix(ClientUtils.substringRange(body, 21, 10));
						offset2 = 31;
					}
					info.setSuffix(body.substring(offset2));
					// A part index that is already stored is not inserted again, so a repeated SMS
					// does not inflate the count.
					if(!dbHelper.itemExists(simCardNo, Integer.valueOf(partIndex))){
						dbHelper.insertItem(info);
					}
					if(dbHelper.countItems(simCardNo) == Integer.parseInt(labelCount) && dbHelper.countItems(tapNO)== Integer.parseInt(labelCount)){
						// From the use below, row 0 holds the data pieces in part order, and the
						// first entries of rows 1 and 2 hold the prefix and state taken from part
						// 1.
						final String[][] temp= dbHelper.getOrderedItems(tapNO, Integer.valueOf(labelCount));
						info.setPrefix(temp[1][0]);
						info.setState(Byte.parseByte(temp[2][0]));
						String join="";
						// Each case joins the pieces in order, the same result as the loop.
						if(temp[0].length==1){
							join= temp[0][0];
						}else if(temp[0].length==2){
							join= temp[0][0].concat(temp[0][1]);
						}else if(temp[0].length==3){
							join= temp[0][0].concat(temp[0][1]).concat(temp[0][2]);
						}else if(temp[0].length==4){
							join= temp[0][0].concat(temp[0][1]).concat(temp[0][2]).concat(temp[0][3]);
						}else{
							for (String part : temp[0]) {
								join= join.concat(part);
							}
						}
						info.setSuffix(join);
						dbHelper.insertRecord(info);
						// The group's items are removed once the joined record is saved, so the
						// same key can start a new group.
						dbHelper.deleteItemsByGroup(simCardNo);
					}
				}
				else{
					// Mode 155 arriving other than by SMS reaches here without the earlier
					// notification, so it is sent here, and its state digit is read one position
					// later.
					int position = 2;
					if(ClientUtils.toUnsignedByte(mode) == 155){
						playNotificationSound();
						Intent i = new Intent("com.aldaria.RECIVE_DATA_SMS");
						sendAppBroadcast(i);
						position = 3;
					}
					// The layout is a state digit, a 10-character prefix and the rest as suffix.
					// These positions are fixed and do not use offset.
					info.setState(Byte.parseByte(ClientUtils.substringRange(body, position, 1)));
					position += 1;
					info.setPrefix(ClientUtils.substringRange(body, position, 10));
					info.setSuffix(body.substring(position + 10));
					dbHelper.insertRecord(info);
					
					if (mode == 0x0F) {
						
							String androidId = ClientUtils.getSimSerial(context);
							String deviceId = ClientUtils.getDeviceId2(context);
							// The suffix starts with a one-digit length followed by that many
							// characters, e.g. suffix "5abcde…" gives certificate "abcde".
							int l1 = Integer.valueOf(info.getSuffix().substring(
									0, 1));
							String certificate = info.getSuffix().substring(1,
									l1 + 1);
							
							SecurityDao dao = new SecurityDao(context);
							// Any failure in the check is printed and ignored, and the DAO is
							// closed afterwards either way.
							try {
								dao.checkPassword(certificate, androidId,
										deviceId);
							} catch (Exception e) {
								e.printStackTrace();
							}
							dao.close();
					}
				}
			}
		}
		else {
			// Reached only for modes 0xad, 0x1b and 0x07; the whole body goes to the transfer
			// confirmation receivers and nothing is stored.
			playNotificationSound();
			Intent i = new Intent("com.aldaria.RECIVE_TRANSFER_CONFIRM_SMS");
			i.putExtra("transferConfirm", body);
			sendAppBroadcast(i);
		}
		return info;
	}
}
