/*
 * Returns the text of the first descendant element with a given tag name, or "" when there is no
 * such element or it has no child node.
 */
package com.midalin.core.utils;

import org.w3c.dom.Element;

public class XmlUtils {


	public static String getElementText(Element element, String tagName){
		
		
		if(element.getElementsByTagName(tagName)==null ||element.getElementsByTagName(tagName).getLength()==0){
			return "";
		}else if(((Element)element.getElementsByTagName(tagName).item(0)).getFirstChild()!=null){
			return ((Element)element.getElementsByTagName(tagName).item(0)).getFirstChild().getNodeValue();
		}else{
			return "";
		}
	}

	
}
