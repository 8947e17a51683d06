#!/bin/sh
# Builds stubs/native/apkpatch.c, the stand-in for the native library "ApkPatchLibrary", into
# $1/libApkPatchLibrary.so with the machine's gcc. Needs bzlib (Debian: libbz2-dev).
# JNI headers come from $JAVA_HOME, else from the JDK of the javac on the PATH.
set -e
out=${1:?usage: build.sh OUTPUT_DIR}
here=$(cd "$(dirname "$0")" && pwd)
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
if [ ! -f "$jdk/include/jni.h" ]; then
    echo "build.sh: no jni.h under $jdk/include (set JAVA_HOME to a JDK)" >&2
    exit 1
fi
mkdir -p "$out"
gcc -O2 -Wall -fPIC -shared -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$out/libApkPatchLibrary.so" "$here/apkpatch.c" -lbz2
