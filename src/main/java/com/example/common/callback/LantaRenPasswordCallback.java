/*
 * Declares no methods, so implementations only gain Serializable and can be serialized.
 */
package com.example.common.callback;

import java.io.Serializable;

public interface LantaRenPasswordCallback extends Serializable {

}
