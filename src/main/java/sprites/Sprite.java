package sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import game.GameView;

import java.util.Map;

import maps.MapGame;

/**
 * Base for every drawn object. x and y are the sprite centre, and addToScene and destroy add it to
 * or remove it from gv.layers at index layerType.
 */
public class Sprite
{
	//posizione del centro dello sprite
	public float x;
	public float y;
	//scostamento dell'ombra rispetto allo sprite
	public float xshadow;
	public float yshadow;
	//per la corretta gestione del garbage
	public GameView gv;
	//dimensioni sprite
	public float w;
	public float h;
	//spostamento sprite
	public double vx;
	public double vy;
	//rotation and scale depending on element
	public float a;
	public float xs;
	public float ys;
	//stato dello sprite
	private boolean active;
	//indice del layer al quale appartiene lo sprite
	public int layerType;
	//animation trasformation
	public boolean flipx;
	public boolean flipy;
	//fitted bitmap
	public Bitmap bm;
	//shadow polygons
	public Path[] path;
	public int[] colors;
	//usati per l'animazione
	protected Map<Character,Integer[]> actions;
	//indica l'animazione in corso
	protected char actionKey;
	protected Rect src;
	protected Rect dst;
    //numero di tick per l'aggiornamento di un frame
    protected int dtupdate;
    //contatore
    protected int tupdate;
	//numero di colonne nella bitmap
	public int textureU;
	//numero di righe nella bitmap
	public int textureV;
	//indice del frame corrente
	public int iframe;
	//per l'animazione
	protected Integer[] action;
	//colonna e riga del frame corrente nella bitmap
	public int u;
	public int v;
	//look of the sprite
	protected Paint pa=new Paint();
	protected Paint paDebug=new Paint();
	protected Paint paFill=new Paint();
	protected Paint paShadow=new Paint();
	
	
public Sprite(GameView gv)
{
	pa.setStyle(Paint.Style.FILL);
	pa.setColor(0xFFFFFFFF);
	pa.setStrokeWidth(0.2f);
	pa.setStrokeJoin(Paint.Join.ROUND);
	paFill.setStyle(Paint.Style.FILL);
	paFill.setColor(0xFFC0101D);
	paShadow.setStyle(Paint.Style.FILL);
	paShadow.setColor(0xFF000000);
	paShadow.setAlpha(100);
	paDebug.setStyle(Paint.Style.FILL);
	paDebug.setColor(0xFFFFFFFF);
	xs=ys=1;
	
	this.src=new Rect();
	this.dst=new Rect();
	
	//numero di game loop per aggiornare un frame
	action=new Integer[]{};
	dtupdate=8;
	
	//default
	textureU=1;
	textureV=1;
	
	active=true;
	
	this.gv=gv;
}
public void setActive(boolean active)	{ this.active=active; }
public boolean getActive()				{ return(active); }
/**
 * Moves to the next frame once every dtupdate+1 calls, because tupdate counts down past zero.
 * Frames are read row by row: with textureU=4, frame 6 gives u=2, v=1. action must hold at least
 * one frame by then.
 */
protected void nextFrame()
{
	if(tupdate<0)
	{
		tupdate=dtupdate;
		iframe++;
		if(iframe>=action.length)
			iframe=0;
		int frame=action[iframe];
		u=frame%textureU;
		v=frame/textureU;
	}
	else
		tupdate--;
}
protected void addToScene()
{
	gv.layers.get(layerType).add(this);
}
public void drawDebug(Canvas c)
{
}
public void draw(Canvas c)
{
	if(bm!=null)
	{
		// Integer division, so a 100px-wide sheet with textureU=3 gives 33px cells.
		float uw=bm.getWidth()/textureU;
		float vh=bm.getHeight()/textureV;
		src.left=  (int)(u*uw);
		src.right= (int)(u*uw+uw);
		src.top=   (int)(v*vh);
		src.bottom=(int)(v*vh+vh);
		
		// The flips come after the translate so the image mirrors around the sprite centre, not
		// the canvas origin.
		c.save();
		c.translate(x,y);
		if(flipx)
			c.scale(-1,1);
		if(flipy)
			c.scale(1,-1);
		// dst is centred on 0,0 because the canvas already sits at (x,y).
		dst.left=  (int)(-w/2);
		dst.right= (int)( w/2);
		dst.top=   (int)(-h/2);
		dst.bottom=(int)( h/2);
		c.drawBitmap(bm,src,dst,pa);
		c.restore();
	}
}
public void drawShadow(Canvas c)
{
		// Order matters: xs and ys also scale the shadow offset and the rotated path. path must
		// not be null.
		c.save();
		c.translate(x,y);
		c.scale(xs,ys);
		c.translate(xshadow,yshadow);
		c.rotate(a);
		for(Path p:path)
			c.drawPath(p,paShadow);
		c.restore();
	
}
public void update()
{
}
//actionKey corrente
protected void setAction(char key)
{
	// Setting the same key again changes nothing. iframe is not reset, so a new action goes on
	// from the old index, wrapping to 0 if it is past the end.
	if(actionKey!=key)
	{
		actionKey=key;
		action=actions.get(actionKey);
		nextFrame();
	}
	
}
public void destroy()
{
	gv.layers.get(layerType).remove(this);
}


/**
 * Checks each polygon vertex, offset from the centre, against the tile map. Returns the first
 * nonzero result as {code, column, row}, or {0,0,0}.
 */
protected int[] crashMap(float[][] poly)
{
	for(int i=0; i<poly.length; i++)
	{
		int[] rs=crashMap(x+poly[i][0],y+poly[i][1]);
		if(rs[0]!=0)
			return(rs);
	}
	return(new int[]{0,0,0});
}

/**
 * Tiles are 32 units. The sign checks run before maps is indexed, because the cast truncates
 * toward zero and x=-5 would still give column 0.
 */
private int[] crashMap(float x,float y)
{
	int ix=(int)(x/MapGame.GRID);
	int iy=(int)(y/MapGame.GRID);
	if(x<0)
		return(new int[]{1000,ix,iy});
	if(x>=gv.map.w)
		return(new int[]{1001,ix,iy});
	if(y<0)
		return(new int[]{998,ix,iy});
	if(iy>=gv.map.GAMEH)
		return(new int[]{999,ix,iy});
	return(new int[]{gv.map.maps[ix][iy],ix,iy});
}
/**
 * Axis-aligned box test from centre and size. Touching edges count as a hit.
 */
protected boolean crashOther(Sprite o)
{
	if(x-w/2>o.x+o.w/2 || x+w/2<o.x-o.w/2)
		return(false);
	if(y-h/2>o.y+o.h/2 || y+h/2<o.y-o.h/2)
		return(false);
	return(true);
}

}
