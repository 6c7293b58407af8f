// Stand-in for the Jieli audio-decode SDK (jl_audio_decode): its decoder error.
package com.jieli.jl_audio_decode.exceptions;

public class OpusException extends Exception {
}
