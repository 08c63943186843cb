/*
 * Holds a single IOTHealthResponseEnt in its response field, read and replaced through a getter
 * and setter.
 */
package com.galdetor.raqtan.models.IOT.IOTHealth;

public class IOTHealthEnt {

    private IOTHealthResponseEnt response;

    public IOTHealthResponseEnt getResponse() {
        return response;
    }

    public void setResponse(IOTHealthResponseEnt response) {
        this.response = response;
    }
}
