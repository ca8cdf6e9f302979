package org.n52.security.support.net.test;

/**
 * Definiert für einen definierten Pfad wie eine HTTP-Anfrage interpretiert werden.
 *
 */
public interface AssertionDefinition {
	
	/**
	 * Definiert die Erwartung auf eine HTTP-Anfrage.
	 * 
	 * @return Definition der Erwartung auf einen HTTP-Anfrage.
	 */
	Expect expect();
	
	/**
	 * Definiert was als Antwort auf eine Anfrage gesendet wird.
	 * 
	 * @return Definition der Antwort.
	 */
	Respond respondWith();
	
	/**
	 * Beschreibt was erwartet wird.
	 *
	 */
	interface Expect {
		
		/**
		 * Erwartet dass die Anfrage eine bestimmte HTTP-Method hat. 
		 * 
		 * @param name HTTP-Method.
		 * @return Expect
		 */
		Expect method(String name);
		
		/**
		 * Erwartet dass die Anfrage einen bestimmten Content-Type hat.
		 * 
		 * @param type Content-Type der erwartet wird.
		 * @return Expect
		 */
		Expect contentType(String type);
		
		/**
		 * Erwartet dass die Anfrage einen bestimmten Header-Value besitzt.
		 * 
		 * @param name name des Headers.
		 * @param values Header-Values.
		 * @return Expect
		 */
		Expect header(String name, String... values);
		
		/**
		 * Erwartet dass die Anfrage einen bestimmten Header besitzt.
		 * 
		 * @param nameAndValues muss eine Liste von name/value Paaren abgeben,
		 * zbsp: "parameter1", "valueA", "parameter2", "valueB" 
		 * fordert vom Request, dass er die Headers "parameter1=valueA"
		 * und "parameter2=valueB" besitzt. 
		 * 
		 * @return Expect
		 */
		Expect headers(String... nameAndValues);
		
		/**
		 * Erwartet dass die Anfrage bestimmte Header-Values nicht besitzt.
		 * 
		 * @param name name des Headers.
		 * @param values Header-Values.
		 * @return Expect
		 */
		Expect notHeader(String name, String... values);
		
		/**
		 * Erwartet dass die Anfrage einen bestimmten Header nicht besitzt.
		 * 
		 * @param nameAndValues muss eine Liste von name/value Paaren abgeben,
		 * zbsp: "parameter1", "valueA", "parameter2", "valueB"
		 * fordert vom Request, dass er die Headers "parameter1=valueA"
		 * und "parameter2=valueB" nicht besitzt.
		 * 
		 * @return Expect
		 */
		Expect notHeaders(String... nameAndValues);
		
		/**
		 * Erwartet dass die Anfrage einen bestimmten Parameter-Value besitzt.
		 * 
		 * @param name name des Parameters.
		 * @param values Parameter-Values.
		 * @return Expect
		 */
		Expect parameter(String name, String... values);
		
		/**
		 * Erwartet dass die Anfrage bestimmte Parametern besitzt.
		 * 
		 * @param nameAndValues muss eine Liste von name/value Paaren abgeben,
		 * zbsp: "parameter1", "valueA", "parameter2", "valueB" 
		 * fordert vom Request, dass er die Parameter "parameter1=valueA"
		 * und "parameter2=valueB" besitzt.
		 * 
		 * @return Expect
		 */
		Expect parameters(String... nameAndValues);
		
		/**
		 * Erwartet dass die Anfrage einen bestimmten Parameter-Value nicht besitzt.
		 * 
		 * @param name name des Parameters.
		 * @param values Parameter-Values.
		 * @return Expect
		 */
		Expect notParameter(String name, String... values);
		
		/**
		 * Erwartet dass die Anfrage bestimmte Parametern nicht besitzt.
		 * 
		 * @param nameAndValues muss eine Liste von name/value Paaren abgeben,
		 * zbsp: "parameter1", "valueA", "parameter2", "valueB" 
		 * fordert vom Request, dass er die Parameter "parameter1=valueA"
		 * und "parameter2=valueB" nicht besitzt.
		 * 
		 * @return Expect
		 */
		Expect notParameters(String... nameAndValues);
		
		/**
		 * Erwartet dass die Anfrage keinesweg irgendwelche Paramater besitzt.
		 * 
		 * @return Expect
		 */
		Expect noParameters();
		
		/**
		 * Erwartet dass die Anfrage genau diesen Content besitzt.
		 * 
		 * @param content Content der erwartet wird.
		 * @return Expect
		 */
		Expect contentEquals(String content);
		
		/**
		 * Erwartet dass die Anfrage Content besitzt der genau so wie die Datei
		 * im Fileystem ist.
		 * 
		 * @param classPathLocation Classpath zur Datei die analysiert werden soll.
		 * @return Expect
		 */
		Expect contentEqualsFile(String classPathLocation);
		
		/**
		 * Erwartet dass die Anfrage Content besitzt der genau so wie die Datei
		 * im Fileystem ist.
		 * 
		 * @param classPathLocation Classpath zur Datei die analysiert werden soll.
		 * Muss mit "/" starten, wenn nicht wird davon ausgegangen dass sich die
		 * Datei im Package befindet.
		 * 
		 * @param aTestClass Class des/der Tests die die Datei befindet.
		 * 
		 * @return Expect
		 */
		Expect contentEqualsFile(String classPathLocation, Class aTestClass);
		
		/**
		 * Erwartet dass die Anfrage Content besitzt der genau so wie die Datei
		 * im Fileystem ist.
		 * 
		 * @param classPathLocation Classpath zur Datei die analysiert werden soll. 
		 *
		 * @param classloader Classloader zur Datei.
		 * 
		 * @return Expect
		 */
		Expect contentEqualsFile(String classPathLocation, ClassLoader classloader);
		
	}	
	
	/**
	 * Beschreibt wie auf einen Pfad geantwortet wird.
	 * 
	 *
	 */
	interface Respond {
		
		/**
		 * Setzt den HTTP-Status der zurück geschickt wird.
		 * 
		 * @param code HTTP-Status-Code
		 * @return Respond
		 */
		Respond status(int code);
		
		/**
		 * Fügt Antwort-Header zur Antwort hinzu.
		 * 
		 * @param type Content-Type der gesendet werden soll.
		 * 
		 * @return Respond
		 */
		Respond contentType(String type);
		
		/**
		 * Setzt bestimmte Antwort-Header.
		 * 
		 * @param name Name des HTTP-Headers der geschickt wird.
		 * @param values Werte des HTTP-Headers der geschickt wird.
		 * @return Respond
		 */
		Respond header(String name, String... values);
		
		/**
		 * Setzt bestimmte Antwort-Header.
		 * 
		 * @param nameAndValues muss eine Liste von name/value Paaren abgeben,
		 * zbsp: "header1", "valueA", "header2", "valueB"
		 * setzt in der Antwort die Headers "header1=valueA"
		 * und "header2=valueB".
		 * 
		 * @return Respond
		 */
		Respond headers(String... nameAndValues);
		
		/**
		 * Sendet keinen Content mit der Antwort.
		 * 
		 * @return Respond
		 */
		Respond noContent();
		
		/**
		 * Sendet diesen Content mit.
		 * 
		 * @param content Content der gesendet werden soll. (String Ausgabe)
		 * @return Respond
		 */
		Respond content(String content);
		
		/**
		 * Sendet Content im Body der Antwort der genau so wie die Datei
		 * im Fileystem ist.
		 * 
		 * @param classPathLocation Classpath zur Datei die verwendet werden soll.
		 * @return Respond
		 */
		Respond file(String classPathLocation);
		
		/**
		 * Sendet Content im Body der Antwort der genau so wie die Datei
		 * im Fileystem ist.
		 * 
		 * @param classPathLocation Classpath zur Datei die verwendet werden soll.
		 * 
		 * Muss mit "/" starten, wenn nicht wird davon ausgegangen dass sich die
		 * Datei im Package befindet.
		 * 
		 * @param aTestClass Class des/der Tests die die Datei befindet.
		 * @return Respond
		 */
		Respond file(String classPathLocation, Class aTestClass);
		
		/**
		 * Sendet Content im Body der Antwort der genau so wie die Datei
		 * im Fileystem ist.
		 * 
		 * @param classPathLocation Classpath zur Datei die verwendet werden soll. 
		 *
		 * @param classloader Classloader, mit der die Datei gelesen werden soll.
		 * @return Respond
		 */
		Respond file(String classPathLocation, ClassLoader classloader);
	}
}
