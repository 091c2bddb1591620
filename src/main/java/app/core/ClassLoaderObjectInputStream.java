/*
 * ObjectInputStream that resolves each class named in the stream through the ClassLoader it was
 * given, rather than through the default lookup.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public final class ClassLoaderObjectInputStream extends ObjectInputStream {
	public final ClassLoader loader;

	public ClassLoaderObjectInputStream(InputStream in, ClassLoader loader) throws IOException {
		super(in);
		this.loader = loader;
	}

	@Override
	public Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
		// Passing false to forName loads the class without running its static initializers until
		// the class is first used.
		Class<?> clazz = Class.forName(desc.getName(), false, loader);
		return clazz == null ? super.resolveClass(desc) : clazz;
	}
}
