package gov.zenleza.cdx.commons.util;

import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;

import java.util.Hashtable;

/**
 * Loads classes by name and caches the loaded classes.
 *
 */

public class DynamicLoader
{
	/**
	 * Cache of loaded classes, keyed by class name
	 */

	private static Hashtable classHash = new Hashtable();
	private static LogInterface log =  LogFactory.getLog(DynamicLoader.class.getName());
	// =============================================

	public DynamicLoader()
	{
	}

	// =============================================

	/**
	* Loads and instantiates a given class
	*
	* @param className class to be instantiated.
	* @return an instantiated object
	* @throws java.lang.Exception
	 */
	 public static Object loadAndInstantiateClass(String className) throws Exception
	 {
		 Object obj = null;
		 // On a cache miss loadClass stores the class. Two threads missing at once both load it,
		 // and the later put replaces the earlier with the same Class.
		 Class dynClass = (Class)classHash.get(className);

		 if(dynClass == null)
		 {
			 dynClass = DynamicLoader.loadClass(className);
		 }

		 try
		 {
			 // Needs an accessible no-argument constructor. Instantiation failures, like load
			 // failures, are logged and propagate.
			 obj = dynClass.newInstance();
		 } catch (Exception ex)
		 {
			 log.info("Could not instantiate class: " + className, ex);
			 throw ex;
		 }
		 return obj;
	 }

	// =============================================

	/**
	 * Loads a class without instantiating.
	 *
	 * @param className class to be instantiated.
	 * @return class
	 * @throws java.lang.Exception exception.
	 */
	 public static Class loadClass(String className) throws Exception
	 {
		 Class clazz = null;
		 try
		 {
			// forName uses DynamicLoader's class loader and runs the class's static initializers
			// on first load.
			clazz = Class.forName(className);

			if(clazz != null){
				classHash.put(className, clazz);
			}
		 }catch(Exception ex){
			log.info("Could not dynamically load class: " + className, ex);
			// A failed load is not cached, so the next call tries again.
			throw ex;
		 }
		 return clazz;
	 }

}
