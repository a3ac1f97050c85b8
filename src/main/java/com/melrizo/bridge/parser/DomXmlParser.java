/*
 * Parses the plugin config XML from the activity's assets once, in the constructor, and keeps its
 * root element. The three parse methods each read their own top-level section of that root and may
 * be called any number of times. At each level only direct children are matched, through the
 * children helper, so a module, common or payments element nested deeper is not seen. If the asset
 * cannot be opened or parsed, root stays null, children returns an empty list for it, and every
 * parse method returns an empty collection instead of throwing.
 */
package com.melrizo.bridge.parser;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.melrizo.bridge.tool.ActivityTool;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import static com.melrizo.bridge.define.LogDefine.LOG_TAG;
import static com.melrizo.bridge.define.XmlConfigDefine.ELEMENT_COMMON;
import static com.melrizo.bridge.define.XmlConfigDefine.ELEMENT_MODULE;
import static com.melrizo.bridge.define.XmlConfigDefine.ELEMENT_PAYMENTS;
import static com.melrizo.bridge.define.XmlConfigDefine.MODULE_ELEMENT_ARGUMENT;
import static com.melrizo.bridge.define.XmlConfigDefine.MODULE_ELEMENT_EVENTS;
import static com.melrizo.bridge.define.XmlConfigDefine.PRODUCTS_ITEM;

/**
 * Reads the plugin config, an asset of the game's activity: module elements (a name, the attributes
 * of their arguments and the text of their events), the common element's children and the items
 * of payments. A file that cannot be read is logged and reads as empty.
 */
public class DomXmlParser {

    private Element root;

    public DomXmlParser(String fileName) {
        // ActivityTool must already hold the activity; before that this call fails and is caught
        // below like any read error.
        try (InputStream in = ActivityTool.getCocos2dxActivity().getAssets().open(fileName)) {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            root = document.getDocumentElement();
        } catch (Exception e) {
            Log.e(LOG_TAG, "cannot read " + fileName + ": " + e);
        }
    }

    /**
     * Module name to its data: each argument attribute, and the events list under "events".
     */
    public Map<String, ArrayMap<String, String>> parseModules() {
        Map<String, ArrayMap<String, String>> modules = new LinkedHashMap<>();
        for (Element module : children(root, ELEMENT_MODULE)) {
            ArrayMap<String, String> data = new ArrayMap<>();
            for (Element arguments : children(module, MODULE_ELEMENT_ARGUMENT)) {
                // Several argument elements merge into one map, and a key repeated in a later one
                // replaces the earlier value.
                data.putAll(attributes(arguments));
            }
            for (Element events : children(module, MODULE_ELEMENT_EVENTS)) {
                // This is written after the arguments, so an argument attribute with the same key
                // as the events entry is replaced. With several events elements, the last one
                // wins.
                data.put(MODULE_ELEMENT_EVENTS, events.getTextContent().trim());
            }
            // A repeated module name replaces the earlier data, and LinkedHashMap keeps the first
            // entry's place in the order.
            modules.put(module.getAttribute("name"), data);
        }
        return modules;
    }

    /**
     * Tag name to text of each child of the common element.
     */
    public Map<String, String> parseCommon() {
        Map<String, String> common = new LinkedHashMap<>();
        for (Element element : children(root, ELEMENT_COMMON)) {
            for (Element child : children(element, null)) {
                // getTextContent joins the text of all descendants, and a tag repeated under
                // common keeps the last text.
                common.put(child.getTagName(), child.getTextContent().trim());
            }
        }
        return common;
    }

    /**
     * The attributes of each payments item, in file order.
     */
    public List<Map<String, String>> parsePayments() {
        List<Map<String, String>> items = new ArrayList<>();
        for (Element payments : children(root, ELEMENT_PAYMENTS)) {
            for (Element item : children(payments, PRODUCTS_ITEM)) {
                items.add(attributes(item));
            }
        }
        return items;
    }

    private static List<Element> children(Element parent, String tagName) {
        List<Element> result = new ArrayList<>();
        if (parent == null) {
            return result;
        }
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            // A null tagName matches every child element, which is how parseCommon takes all the
            // children of common.
            if (node instanceof Element && (tagName == null || tagName.equals(((Element) node).getTagName()))) {
                result.add((Element) node);
            }
        }
        return result;
    }

    private static Map<String, String> attributes(Element element) {
        Map<String, String> map = new LinkedHashMap<>();
        NamedNodeMap attrs = element.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            map.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        }
        return map;
    }
}
