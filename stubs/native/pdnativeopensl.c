/*
 * Stand-in for libpdnativeopensl.so, the app's own build of libpd on OpenSL ES (ReLinker
 * "pdnativeopensl", AudioGlue.OPENSL_STREAM, loaded through PdConfig's PdBaseLoader when the audio
 * settings choose the old engine); its source is not in the checkout. Nothing of it is called by
 * name from Java: PdConfig pushes its native settings only to the Oboe build, and libpd's Java side
 * is the stand-in in stubs/org/puredata. So it holds no function; loading it is all it is for.
 */
#include <jni.h>
