/*
 * Static audio helper. INIT loads every int field of R.raw into one shared SoundPool and maps each
 * resource id to its pool id. PLAY(int) and PLAYSOUND use that map to play short effects. MAIN,
 * PLAY() and STOP() drive a single MediaPlayer for looping music, and GENSOUND synthesises a sine
 * tone. INIT must run before any effect plays, and MAIN must run before PLAY() or STOP().
 */
package sounds;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import lorbelix.com.jumpleftright.R;

public class Sound {
	private static MediaPlayer mPlayer ;
	/**
	 * Up to 5 effects can play at once on the music stream.
	 */
	private static SoundPool soundPool = new SoundPool( 5 , AudioManager.STREAM_MUSIC, 0 );
	private static Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	private static Random RD = new Random();
		 public static void INIT(Context context){
			 String pkName = context.getPackageName();
			 Field[] RawFields = R.raw.class.getFields();
			 for(int i=0; i<RawFields.length; i++){
				 Field f = RawFields[i];
				 if(f.getType().getName().equals("int")){
					 String name = f.getName();
					 int id = context.getResources().getIdentifier(name, "raw", pkName);
					 int soundid = soundPool.load(context, id, 1 );
					 // The map is keyed by resource id, so callers pass R.raw constants; an id not
					 // loaded here gives a null entry, and unboxing it throws.
					 soundIds.put(id, soundid);
				 }
			 }
		 }
		
		 public static void MAIN(Context context, int sound, boolean loop){
			 mPlayer = MediaPlayer.create(context, sound);
			 mPlayer.setLooping(loop);
		 }
		 public static void PLAY(){
			 if(!mPlayer.isPlaying()){			 
				 mPlayer.start();
			 }
		 }
		 public static void STOP(){
			 if(mPlayer.isPlaying()){			 
				 mPlayer.pause();
			 }
		 }
		 
		 public static void PLAY(int sound){
			 int soundid = soundIds.get(sound);
			 // Plays at full left and right volume, priority 1, no loop, normal rate.
			 soundPool.play(soundid,  1f,  1f ,  1 ,  0 , 1f );

		 }
		 public static void PLAYSOUND(int res){
			 int soundid = soundIds.get(res);
			 soundPool.play(soundid,  1f,  1f ,  1 ,  0 , 1f );
		 }
	 
	public static void GENSOUND(int hertz, final int num) {
		double sampleRate = 44100;
		double freqOfTone = hertz;

		// num is the number of samples, so at 44100 Hz a num of 22050 gives half a second of tone.
		byte generatedSnd[] = new byte[num];

		for (int i = 0; i < num; ++i) {
			// 8-bit PCM is unsigned, so the wave is centred on 128.
			generatedSnd[i] = (byte) (Math.sin(freqOfTone * 2 * Math.PI * i / sampleRate) * 127 + 128);
		}
 	
		// AudioTrack definition
		AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,(int) sampleRate, AudioFormat.CHANNEL_OUT_DEFAULT,AudioFormat.ENCODING_PCM_8BIT, generatedSnd.length,AudioTrack.MODE_STATIC);
		audioTrack.write(generatedSnd, 0, generatedSnd.length);
		// The track is released once the tone has played to its end.
		audioTrack.setNotificationMarkerPosition(num);
		audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
			@Override
			public void onMarkerReached(AudioTrack track) {
				track.release();
			}

			@Override
			public void onPeriodicNotification(AudioTrack track) {
			}
		});
		audioTrack.play();
	}
}
