package com.sysabex.serman.serdesass.common;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Properties;

import org.springframework.stereotype.Service;

/**
 * 
 * Bu sınıf mesaj veya dinamik çalışma parametrelerini property dosyasından (ResourceBundle protokolü) okumak
 * için yapılmıştır.
 *  
 */
@Service
public class ResourceBundleReader {



	/**
	 * serdesass için hata mesajları
	 */
	public static final String MESSAGES_PROPERTIES = "serdesassMessages.properties";
	
	
		
	/**
	 * Class'ın kendi statik nesnesi.
	 */
	private static ResourceBundleReader instance = null;

	/**
	 * Proeprty dosyalarından okunan ResourceBundle'ları tutar. 
	 * key = property ismi
	 * value = Properties nesnesi
	 */
	private HashMap<String, Properties> resourceMap = new HashMap<String, Properties>();
	
	
	/**
	 * Private constructor. Nesne yalnızca getInstance() üzerinden oluşturulur.
	 */
	private ResourceBundleReader() throws Exception {

		/**
		 * Sınıfı singleton keyfiyetinde kullandığımızdan dolayı yalnız bir kere nesne oluşturuyor.
		 * Var olan property dosyalarını burada yüklüyoruz.
		 */		
		resourceMap.put(MESSAGES_PROPERTIES, loadPropertyFile(MESSAGES_PROPERTIES));
		
	}


	/**
	 * Singleton patternde lazty loading için.
	 * 
	 * @return
	 */
	public static synchronized ResourceBundleReader getInstance() {
		// Any exception from the constructor is thrown on as an IllegalStateException, so when the
		// property file cannot be loaded instance stays null and the next call tries the load
		// again.
		try {
			if (instance == null) {
				instance = new ResourceBundleReader();
		}
		
		} catch (Exception exp) {
			throw new IllegalStateException(exp);
		}
			
		return instance;
		
	}	
	
	
	/**
	 * Belirlenen keyword'e karşılık gelen mesaj döndürüyor. parametre olarak bir resource ismi birde
	 * keyword belirtiiyor. resource'a load cycle sonunda ulaşmalı yoksa null döner.
	 * 
	 * @param resource
	 * @param key
	 * @return
	 */
	public String getMessage(String resource, String key) {
		
		// Only resources loaded in the constructor are present, so any name other than
		// MESSAGES_PROPERTIES gives null here.
		Properties props = resourceMap.get(resource);
		
		if (props == null)
		 return null;
		 
 		
		 String pr = props.getProperty(key);
		 
		 // The value is trimmed because trailing spaces in a properties line become part of the
		 // value; a missing key stays null.
		 if (pr != null) {
		 	pr = pr.trim();
		 	}
		 	
		 return pr;	
		
		}


	/**
	 * Belirlenen resource adına karşılık gelen ResourceBundle'ı döndürür. Eğer yüklenmemişse null
	 * döner.
	 * 
	 * @param resource
	 * @return
	 */
	public Properties getProperties(String resource) {
		// This returns the stored Properties object itself, so changes a caller makes are seen by
		// every later lookup.
		return resourceMap.get(resource);
	}


	/**
	 * Verilen property ismine karşılık gelen property file'ı uygulmanın path'indan
	 * okur.
	 * 
	 * @param resource	Örnek: messages.properties
	 * @return
	 */
	private Properties loadPropertyFile(String resource) throws Exception {

		Properties props = new Properties();
		// getResource returns null when the file is not on the classpath, and the openStream call
		// then throws, which makes the constructor fail.
		URL url = this.getClass().getClassLoader().getResource(resource);
		try (InputStream in = url.openStream()) {
			props.load(in);
		}
		
		return props;		
		
	}

}
