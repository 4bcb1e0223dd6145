/*
 * Holds one pooled char array per MicroUI configuration keyword, built once from a shared
 * CharArrayPool so other code can compare names against these fields. Each field receives the
 * array that pool.intern returns, not the temporary array built from the literal. Code that
 * matches names by reference, as XmlValidator does with ==, can therefore only match keywords that
 * come from the same pool instance. The numbered field comments give each keyword's slot; the
 * constructor fills the slots in roughly that order.
 */
package com.fenreren.microej.systemmicrouigen;

import garroRio.CharArrayPool;

public final class MicroUIKeywords {
	//Keyword n°0
	public char[] buttons;

	//Keyword n°1
	public char[] command;

	//Keyword n°2
	public char[] defaultKeyword;

	//Keyword n°3
	public char[] display;

	//Keyword n°4
	public char[] extended;

	//Keyword n°5
	public char[] file;

	//Keyword n°6
	public char[] fonts;

	//Keyword n°7
	public char[] font;

	//Keyword n°8
	public char[] range;

	//Keyword n°9
	public char[] customRange;

	//Keyword n°10
	public char[] sections;

	//Keyword n°11
	public char[] start;

	//Keyword n°12
	public char[] end;

	//Keyword n°13
	public char[] height;

	//Keyword n°14
	public char[] listener;

	//Keyword n°15
	public char[] eventGenerators;

	//Keyword n°16
	public char[] microui;

	//Keyword n°17
	public char[] name;

	//Keyword n°18
	public char[] pointer;

	//Keyword n°19
	public char[] priority;

	//Keyword n°20
	public char[] touch;

	//Keyword n°21
	public char[] multitouch;

	//Keyword n°22
	public char[] value;

	//Keyword n°23
	public char[] width;

	//Keyword n°24
	public char[] maxPointers;

	//Keyword n°25
	public char[] array;

	//Keyword n°26
	public char[] elem;

	//Keyword n°27
	public char[] states;

	//Keyword n°28
	public char[] eventGenerator;

	//Keyword n°29
	public char[] values;

	//Keyword n°30
	public char[] numbers;

	//Keyword n°31
	public char[] classKeyword;

	//Keyword n°32
	public char[] property;

	/**
	 * Builds each keyword from an all-lowercase literal and interns it, so mixed-case field names
	 * such as customRange or maxPointers hold "customrange" and "maxpointers". A matching name
	 * must be spelled exactly in lowercase.
	 */
	public MicroUIKeywords(CharArrayPool pool) {
		char[] c0;
		// c0 is only a scratch buffer reused for every literal. The field keeps the pool's result,
		// so later reuse of c0 does not affect it.
		c0 = "buttons".toCharArray();
		buttons = pool.intern(c0, 0, c0.length);
		c0 = "command".toCharArray();
		command = pool.intern(c0, 0, c0.length);
		c0 = "default".toCharArray();
		defaultKeyword = pool.intern(c0, 0, c0.length);
		c0 = "display".toCharArray();
		display = pool.intern(c0, 0, c0.length);
		c0 = "extended".toCharArray();
		extended = pool.intern(c0, 0, c0.length);
		c0 = "file".toCharArray();
		file = pool.intern(c0, 0, c0.length);
		c0 = "fonts".toCharArray();
		fonts = pool.intern(c0, 0, c0.length);
		c0 = "font".toCharArray();
		font = pool.intern(c0, 0, c0.length);
		c0 = "range".toCharArray();
		range = pool.intern(c0, 0, c0.length);
		c0 = "customrange".toCharArray();
		customRange = pool.intern(c0, 0, c0.length);
		c0 = "sections".toCharArray();
		sections = pool.intern(c0, 0, c0.length);
		c0 = "start".toCharArray();
		start = pool.intern(c0, 0, c0.length);
		c0 = "end".toCharArray();
		end = pool.intern(c0, 0, c0.length);
		// "geg" is interned without storing the result, so the pool gains the entry but no field
		// refers to it.
		c0 = "geg".toCharArray();
		pool.intern(c0, 0, c0.length);
		c0 = "height".toCharArray();
		height = pool.intern(c0, 0, c0.length);
		c0 = "listener".toCharArray();
		listener = pool.intern(c0, 0, c0.length);
		c0 = "eventgenerators".toCharArray();
		eventGenerators = pool.intern(c0, 0, c0.length);
		c0 = "microui".toCharArray();
		microui = pool.intern(c0, 0, c0.length);
		c0 = "name".toCharArray();
		name = pool.intern(c0, 0, c0.length);
		c0 = "pointer".toCharArray();
		pointer = pool.intern(c0, 0, c0.length);
		c0 = "priority".toCharArray();
		priority = pool.intern(c0, 0, c0.length);
		// "source" is likewise interned with no field keeping the returned array.
		c0 = "source".toCharArray();
		pool.intern(c0, 0, c0.length);
		c0 = "touch".toCharArray();
		touch = pool.intern(c0, 0, c0.length);
		c0 = "multitouch".toCharArray();
		multitouch = pool.intern(c0, 0, c0.length);
		c0 = "value".toCharArray();
		value = pool.intern(c0, 0, c0.length);
		c0 = "width".toCharArray();
		width = pool.intern(c0, 0, c0.length);
		c0 = "maxpointers".toCharArray();
		maxPointers = pool.intern(c0, 0, c0.length);
		c0 = "array".toCharArray();
		array = pool.intern(c0, 0, c0.length);
		c0 = "elem".toCharArray();
		elem = pool.intern(c0, 0, c0.length);
		c0 = "states".toCharArray();
		states = pool.intern(c0, 0, c0.length);
		c0 = "eventgenerator".toCharArray();
		eventGenerator = pool.intern(c0, 0, c0.length);
		// "numbers" (slot 30) is interned before "values" (slot 29), the reverse of the numbered
		// slot order. Only the pool's insertion order differs; each field still gets its own
		// keyword.
		c0 = "numbers".toCharArray();
		numbers = pool.intern(c0, 0, c0.length);
		c0 = "values".toCharArray();
		values = pool.intern(c0, 0, c0.length);
		c0 = "class".toCharArray();
		classKeyword = pool.intern(c0, 0, c0.length);
		c0 = "property".toCharArray();
		property = pool.intern(c0, 0, c0.length);
	}
}
