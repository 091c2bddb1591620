package com.melvivio.nfilter;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the server public key (Base64 text) from the key XML that setXmlURL names: the text of
 * the first element that holds any.
 */
public class NFilterXmlHandler extends DefaultHandler {
	private final StringBuilder text = new StringBuilder();
	private String parsedData = "";

	public NFilterXmlHandler() {
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// A new element discards the text gathered so far, so text between a parent's tag and its
		// first child is lost.
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String value = text.toString().trim();
		// The first non-blank element text is kept; later elements never replace it.
		if (parsedData.length() == 0 && value.length() > 0) {
			parsedData = value;
		}
		text.setLength(0);
	}

	public String getParsedData() {
		return parsedData;
	}
}
