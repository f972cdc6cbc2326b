/*
 * Defines integer codes for handler kinds and predicates that classify a code. The main kinds are
 * multiples of 16 (16, 32, 48, 64), and VERSION is 8. Adding HANDLERTEIL (1) gives the partial
 * variant, so the Base and Gueltigkeit checks accept both the plain code and the code plus 1.
 */
package de.ba.bub.kursnet.offline.starterkit;

public class HandlerFactory {

	public final static int HANDLERTEIL = 1;

	public final static int HANDLER_TYPE_VERSION = 8;
	public final static int HANDLER_TYPE_BASE = 16;
	public final static int HANDLER_TYPE_GUELTIGKEIT = 16 * 2;
	public final static int HANDLER_TYPE_TeilBASE = HANDLER_TYPE_BASE + HANDLERTEIL;
	public final static int HANDLER_TYPE_TEILGUELTIGKEIT = HANDLER_TYPE_GUELTIGKEIT + HANDLERTEIL;
	public final static int HANDLER_TYPE_SK = 16 * 3;
	public final static int HANDLER_TYPE_DIFFERENZLIEFERUNG = 16 * 4;

	public static boolean istHandlerTypeGueltigkeit(int handlertype) {
		return (handlertype == HANDLER_TYPE_GUELTIGKEIT || handlertype == HANDLER_TYPE_TEILGUELTIGKEIT);
	}

	public static boolean istHandlerTypeBase(int handlertype) {
		return (handlertype == HANDLER_TYPE_BASE || handlertype == HANDLER_TYPE_TeilBASE);
	}

	public static boolean istHandlerTypeSk(int handlertype) {
		return (handlertype == HANDLER_TYPE_SK);
	}

	public static boolean istHandlerTypeDifferenzlieferung(int handlertype) {
		return (handlertype == HANDLER_TYPE_DIFFERENZLIEFERUNG);
	}

	/**
	 * Ist der Handler ein Teil-Handler?
	 */
	public static boolean istTeilHandler(int handlertype) {
		// 17 % 16 = 1 and 33 % 16 = 1, so TeilBASE and TEILGUELTIGKEIT count as partial; 16, 48
		// and 64 give 0 and 8 gives 8, so those do not.
		return ((handlertype % 16) == HANDLERTEIL);
	}
}
