// Stand-in for the dictionary engine's platform context; the engine stand-in needs none.
package com.evrivo.engine;

public class sldPRC {
}
