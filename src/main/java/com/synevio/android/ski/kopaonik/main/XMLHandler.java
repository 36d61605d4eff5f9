/*
 * Works as a SAX handler that writes the current-conditions text of a forecast feed into the
 * default SharedPreferences. startElement records the open element's name, characters stores the
 * text of the listed fields under that name and commits it, and endElement clears the name. A
 * counter on forecast_id text stops all storing once it reaches 3. The preferences and editor are
 * taken in the constructor from the context that SkiSerbiaWinter stored.
 */
package com.synevio.android.ski.kopaonik.main;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Copies the current-conditions fields of a forecast feed into the default SharedPreferences. Each
 * key is the element's own name.
 */
public class XMLHandler extends DefaultHandler {
	
	private static final String TAG = "XMLHandler";

	private boolean lastBuildDate;
	
	SharedPreferences prefs;
	/**
	 * One editor serves every field, and each commit writes whatever was put since the previous
	 * commit.
	 */
	SharedPreferences.Editor editor;
	
	/**
	 * This is null until the first startElement. After that it holds the open element's name, or
	 * "" once an element has closed.
	 */
	private String elementName = null;
	
	
	/**
	 * Counts characters() calls made inside forecast_id. Fields after the first such call are
	 * stored at count 1, and fields after the second are stored at 2, overwriting the same keys.
	 * The third call makes the count 3 and ends all storing.
	 */
	private int cnt = 0;
	
	public XMLHandler() {
		prefs = PreferenceManager.getDefaultSharedPreferences(SkiSerbiaWinter.getAppContext());
	    editor = prefs.edit();
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// The name is kept until the element ends, so characters() is matched against the open
		// element and never against the whitespace between elements. The parser is not
		// namespace-aware, so the name comes in qName and localName is empty.
		elementName = qName;	
	}

    @Override
    public void characters(char[] ch, int start, int length)
    		throws SAXException {
    
    	// Counts forecast_id elements. Fields are stored while the count is 1 or 2, and the keys
    	// repeat, so the second forecast's values overwrite the first's. From the third
    	// forecast_id on, every call returns here.
    	if(cnt > 2) return;
    	if(elementName.equals("forecast_id")){
    		cnt++;
    		// The text of forecast_id itself is only counted and never stored.
    		if(cnt == 3){
    			
    			return;
    		} 		
    	}
    	else if(elementName.equals("vreme_osmatranja")){

    	    // Every field is committed on its own, synchronously, on the parsing thread.
    	    editor.putString(elementName, new String(ch,start,length));
    	    editor.commit();
    	}
    	else if(elementName.equals("tip_vremena")){

    	    editor.putString(elementName, new String(ch,start,length));
    	    editor.commit();
    	}
    	else if(elementName.equals("tip_vremena_id")){

    	    editor.putString(elementName, new String(ch,start,length));
    	    editor.commit();
    	}
    	else if(elementName.equals("temperatura")){

    	    editor.putString(elementName, new String(ch,start,length));
    	    editor.commit();
    	}
    	else if(elementName.equals("brzina_vetra")){

    	    editor.putString(elementName, new String(ch,start,length));
    	    editor.commit();
    	}
    	else if(elementName.equals("pravac_vetra")){

    	    editor.putString(elementName, new String(ch,start,length));
    	    editor.commit();
    	}
    	else if(elementName.equals("pritisak")){

    	    editor.putString(elementName, new String(ch,start,length));
    	    editor.commit();
    	}
    	else if(elementName.equals("relativna_vlaznost")){

    	    editor.putString(elementName, new String(ch,start,length));
    	    editor.commit();
    	}
    	else if(elementName.equals("snow")){

    	    editor.putString(elementName, new String(ch,start,length));
    	    editor.commit();
    	}
    	else if(elementName.equals("oblacnost")){

    	    editor.putString(elementName, new String(ch,start,length));
    	    editor.commit();
    	}
    	else if(elementName.equals("fells_like")){

    	    editor.putString(elementName, new String(ch,start,length));
    	    editor.commit();
    	}
    	
    }

    @Override
    public void endElement(String uri, String localName, String name)
    		throws SAXException {
    	// The name is set to "" rather than null, so the equals calls in characters() still work
    	// on text between elements and match no field.
    	elementName = "";
    }
    
    public static void setDay(){
    	
    	
    }


}
