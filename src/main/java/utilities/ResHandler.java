/*
 * Loads assets through GameView.CTX and caches bitmaps and typefaces by name in static maps, so a
 * successful load is reused on later calls. It also reads binary vector files into Path arrays,
 * leaving their per-path colors in the static COLORS field. It also reads text animation tables
 * that map a character to frame indices.
 */
package utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Typeface;

import game.GameView;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ResHandler
{
	//memorizza le immagini
	private static Map<String,Bitmap>BITMAPS=new HashMap<String,Bitmap>();
	/**
	 * Replaced by every vector-file load, so read it right after GetPathFromVecFile or
	 * GetPathFromVecFileNoise; null if the file could not be opened.
	 */
	public static int[] COLORS;
	private static Map<String, Typeface>TYPEFACES=new HashMap<String, Typeface>();

public static Bitmap GetBitmap(String s)
{
	Bitmap b=BITMAPS.get(s);
	if(b==null)
	{
		// On an IOException the trace is printed and null is returned; nothing usable is cached,
		// so the next call tries again.
		try(BufferedInputStream bis=new BufferedInputStream(GameView.CTX.getAssets().open(s)))
		{
			b=BitmapFactory.decodeStream(bis);
			BITMAPS.put(s,b);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	return(b);
}

public static Typeface GetTypeface(Context ac,String path) {
	Typeface tf=TYPEFACES.get(path);
	if(tf==null){
		tf=Typeface.createFromAsset(ac.getAssets(),path);
		TYPEFACES.put(path,tf);
	}
	return(tf);
}

public static Path[] GetPathFromVecFile(String file)
{
	Path[] ps=null;
	int []cols=null;
	Path p;
		try(DataInputStream dis=new DataInputStream(GameView.CTX.getAssets().open(file)))
		{
			// Big-endian layout: path count, then per path a point count and a color int, then per
			// point x and y floats and a type int; type 1 starts a subpath, 0 draws a line, others
			// are ignored.
			int n=dis.readInt();
			ps=new Path[n];
			cols=new int[n];
			for(int i=0;i<n;i++)
			{
				p=new Path();
				ps[i]=p;
				int m=dis.readInt();
				cols[i]=dis.readInt();
				for(int j=0;j<m;j++)
				{
					float x=dis.readFloat();
					float y=dis.readFloat();
					int type=dis.readInt();
					switch(type)
					{
						case 0:
							p.lineTo(x,y);
						break;
						case 1:
							p.moveTo(x,y);
						break;
					}
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		COLORS=cols;
	return(ps);
}
public static Path[] GetPathFromVecFileNoise(String file)
{
	Random rand=new Random();
	Path[] ps=null;
	int[]cols=null;
	Path p;
		try(DataInputStream dis=new DataInputStream(GameView.CTX.getAssets().open(file)))
		{
			int n=dis.readInt();
			ps=new Path[n];
			cols=new int[n];
			for(int i=0;i<n;i++)
			{
				p=new Path();
				ps[i]=p;
				int m=dis.readInt();
				cols[i]=dis.readInt();
				for(int j=0;j<m;j++)
				{
					float x=dis.readFloat();
					float y=dis.readFloat();
					// Only interior points get jitter of -4 to 3 on each axis; the first and last
					// points stay as stored.
					if(j>0 && j<m-1)
					{
						x+=rand.nextInt(8)-4;
						y+=rand.nextInt(8)-4;
					}
					int type=dis.readInt();
					switch(type)
					{
						case 0:
							p.lineTo(x,y);
						break;
						case 1:
							p.moveTo(x,y);
						break;
					}
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		COLORS=cols;
	return(ps);
}

public static Map<Character,Integer[]> LoadSetting(String file)
{
	String line;
	String[] ss;
	Map<Character,Integer[]> m=new HashMap<Character,Integer[]>();
	Integer[] i;
	try(DataInputStream dis=new DataInputStream(GameView.CTX.getAssets().open(file)))
	{
		// Each line is a key then space-separated frame indices, e.g. "w 0 1 2" maps 'w' to
		// {0,1,2}; blank lines give an empty key and are skipped.
		line=dis.readLine();
		while(line!=null)
		{
			ss=line.trim().split(" ");
			i=new Integer[ss.length-1];
			for(int j=1;j<ss.length;j++)
				i[j-1]=Integer.parseInt(ss[j]);
			if(!ss[0].isEmpty())
				m.put(ss[0].toCharArray()[0], i);
			line=dis.readLine();
		}	
	}
	catch (IOException e)
	{
		e.printStackTrace();
		// A read failure discards entries already parsed and returns null rather than a partial
		// table.
		return(null);
	}
	return(m);
}
}
