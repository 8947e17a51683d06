/*
 * Refuses every class whose name begins with android.os.Build, which takes in nested ones such as
 * Build$VERSION, and passes all other names to the usual parent-first loading.
 */
package com.peltadex.cxbt;

/**
 * The system class loader of the JVM that hosts the app under Robolectric. Robolectric runs the
 * app on its own instrumented copy of Android; the plain copy on the class path cannot start
 * android.os.Build. Libraries that ask the system class loader for Build to learn whether they
 * run on Android (RxJava) are told here that it is not there, as on any JVM, instead of failing.
 */
public class HostClassLoader extends ClassLoader {

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // The check comes before the parent is asked, so the refusal holds even when the parent
        // could find the class.
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
