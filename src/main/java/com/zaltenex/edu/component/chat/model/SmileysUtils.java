/*
 * Keeps one shared map of smiley codes to names, which init fills once from the raw XML. init is
 * synchronized and returns at once when the map already has entries. Otherwise it parses the whole
 * file and copies each smiley element's attributes in document order.
 */
package com.zaltenex.edu.component.chat.model;

import android.content.Context;

import com.zaltenex.edu.R;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * The chat smileys: code (e.g. "[微笑]") to name, read from res/raw/lc_smileys.xml
 * (&lt;smileys&gt;&lt;smiley code=".." name=".."/&gt;..&lt;/smileys&gt;) in file order.
 */
public class SmileysUtils {
    private static final SmileysUtils INSTANCE = new SmileysUtils();
    private final Map<String, String> smileys = new LinkedHashMap<>();

    public static SmileysUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) throws IOException, SAXException, ParserConfigurationException {
        // An empty map means not loaded yet, so a file with no smileys is parsed again on every
        // call.
        if (!smileys.isEmpty()) {
            return;
        }
        try (InputStream in = context.getResources().openRawResource(R.raw.lc_smileys)) {
            // The whole document is parsed before any put, so a parse failure throws with the map
            // still empty and a later init retries.
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("smiley");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element e = (Element) nodes.item(i);
                // A repeated code keeps its first position but takes the later name, because
                // LinkedHashMap keeps the insertion order when a key is put again.
                smileys.put(e.getAttribute("code"), e.getAttribute("name"));
            }
        }
    }
}
