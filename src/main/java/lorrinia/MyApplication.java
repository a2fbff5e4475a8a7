/*
 * Keeps two int counters and one String on the Android application object, read and replaced
 * through unchecked getters and setters.
 */
package lorrinia;

import android.app.Application;

public class MyApplication extends Application {
    /**
     * Both counters start at zero; setters store any int, negatives included.
     */
    private int cantidadFilas =0;
    private int contadorFilas=0;
    /**
     * Null until setSomeVariable is called.
     */
    private String someVariable;

    public int getCantidadFilas(){
        return cantidadFilas;
    }
    public void setCantidadFilas(int cantidadFilas){
        this.cantidadFilas= cantidadFilas;
    }

    public int getContadorFilas(){
        return contadorFilas;
    }
    public void setContadorFilas(int contadorFilas){
        this.contadorFilas= contadorFilas;
    }


    public String getSomeVariable() {
        return someVariable;
    }

    public void setSomeVariable(String someVariable) {
        this.someVariable = someVariable;
    }
}
