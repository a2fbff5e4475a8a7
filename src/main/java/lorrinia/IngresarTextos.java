/*
 * Splits shared spending evenly among everyone listed, where each row holds a name and what that
 * person paid. onCreate sizes the hints by screen width and builds the first row; agregaUser adds
 * a row, Calcular computes, and reset relaunches the activity. CalcularTotal checks and sums every
 * amount, divides by the full row count, and writes each name with an owed or received amount,
 * plus the average, into the intent for MostrarResultados. No SaldoDeudor extra is written, so the
 * results screen shows no balance row for this flow. An interstitial ad is loaded at creation,
 * reloaded when closed and shown when each calculation starts.
 */
package lorrinia;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import cuantopongoyoo.R;

public class IngresarTextos extends AppCompatActivity {

    /**
     * Hint texts that onCreate shortens on narrow screens before any field is created.
     */
    String Hint_InserteNombre = "Inserte Nombre:               ";
    String Hint_Monto = "Monto:   ";

    /**
     * Interstitial ad shown at each calculation and reloaded after each close.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingresar_textos);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Pixel-width thresholds: under 800 picks the medium hints and under 500 the shortest. For
        // example, a 480-pixel screen ends with "Inserte Nombre:   ".
        if(width < 800) {
            Hint_InserteNombre = "Inserte Nombre:       ";
            Hint_Monto = "Monto:   ";
            if(width < 500) {
                Hint_InserteNombre = "Inserte Nombre:   ";
                Hint_Monto = "Monto: ";
            }
        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a new ad once the shown one is dismissed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        TableLayout tl = findViewById(R.id.content);

        // The first row is an ordinary participant row with the same two fields that addUser adds,
        // so every row takes part in the average.
        TableRow row = new TableRow(this);
        tl.addView(row);

        EditText nombre = new EditText(this);
        nombre.setHint(Hint_InserteNombre);
        nombre.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(nombre);

        EditText monto = new EditText(this);
        monto.setHint(Hint_Monto);
        monto.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        monto.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(monto);
    }


    public void agregaUser(View v){
        addUser(true);
    }
    public void Calcular(View v){ CalcularTotal();}
    /**
     * Finishes and relaunches this activity with its own intent, so the table is rebuilt with a
     * single empty row.
     */
    public void reset(View v){
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }
    /**
     * Appends one name/amount row per call, since cantidad_filas is 1.
     */
    @SuppressLint("InlinedApi")
    private void addUser(boolean ocultarNombreChofer)
    {
        TableLayout tl = findViewById(R.id.content);
        int cantidad_filas = 1;

        for(int fila = 0; fila < cantidad_filas; fila ++)
        {
            TableRow row = new TableRow(this);

            tl.addView(row);

            for(int columna = 0; columna < 2; columna++)
            {
                EditText nombre = new EditText(this);
                if(columna == 0){
                    nombre.setHint(Hint_InserteNombre);
                    nombre.setId(fila);
                    nombre.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    row.addView(nombre);
                }
                if(columna == 1){
                    nombre.setHint(Hint_Monto);
                    nombre.setId(fila);
                    nombre.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                    nombre.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    row.addView(nombre);
                }
            }
        }
    }

    /**
     * Two passes over the table: the first checks and sums amounts, and the second builds the
     * intent. Each row must hold EditTexts at children 0 and 1.
     */
    private void CalcularTotal(){
        mInterstitialAd.show();
        Intent intent = new Intent(this, MostrarResultados.class);
        // -----  Código necesario para leer la tabla ----
        TableLayout table=findViewById(R.id.content);
        ((MyApplication) this.getApplication()).setCantidadFilas(table.getChildCount());
        // Stores the row count on the application object and reads it back for the loops below.
        int cantidad_rows = ((MyApplication) this.getApplication()).getCantidadFilas();
        float TotalGastado = 0;
        float StProm = 0;

        // begin counting from 0
        boolean MontosSonNumericos = true;
        //Recorrer tabla para determinar los montos totales
        for(int i=0; i < cantidad_rows; i++)
        {
            for(int j = 0; j<2; j++) {
                String cellStringValue = ((EditText)
                        ((TableRow) table.getChildAt(i)).getChildAt(j))
                        .getText().toString();

                // An empty or non-numeric amount makes Float.parseFloat throw. That shows the
                // dialog, clears the flag and skips adding this row to the total, while later rows
                // are still checked.
                if(j == 1) {
                    try {
                        Float.parseFloat(cellStringValue);
                    } catch (NumberFormatException ex) {
                        // Show dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Formato No Valido");
                        builder.setMessage("olvidaste completar algunos montos?");
                        builder.setCancelable(true);
                        builder.setNeutralButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // ok case
                                        Toast.makeText(getApplicationContext(), "Asignar los montos de cada usuario..", Toast.LENGTH_SHORT).show();
                                    }
                                }
                        );
                        builder.show();

                        MontosSonNumericos = false;
                        break;
                    }
                    TotalGastado += Float.parseFloat(cellStringValue);
                }
            }
            // Every row shares the cost, so the divisor is the full row count. The value is
            // recomputed after each row, and the last computation uses the complete total.
            StProm = (TotalGastado / (cantidad_rows));
        }
        // Example: A 10, B 20 and C 60 give 90 / 3 = 30. The intent then gets "Debe: 20.00" for A,
        // "Debe: 10.00" for B and "Recibe: 30.00" for C.
        if(MontosSonNumericos) {

            for (int i = 0; i < cantidad_rows; i++) {
                for (int j = 0; j < 2; j++) {

                    // The key is the row index followed by the column index, the same form
                    // MostrarResultados reads back.
                    String KEY = String.valueOf(i).concat(String.valueOf(j));
                    String cellStringValue = ((EditText)
                            ((TableRow) table.getChildAt(i)).getChildAt(j))
                            .getText().toString();

                    if (j == 0) {
                        intent.putExtra(KEY, cellStringValue);
                    }
                    if (j == 1) {
                        float differentialValue = StProm - Float.parseFloat(cellStringValue);
                        String MContrib = "Debe: ";
                        // Paying more than the average flips the label to Recibe and reverses the
                        // sign. Paying exactly the average stays "Debe: 0.00".
                        if (differentialValue < 0) {
                            differentialValue = Float.parseFloat(cellStringValue) - StProm;
                            MContrib = "Recibe: ";
                        }
                        intent.putExtra(KEY, MContrib + String.format("%.2f", differentialValue));
                        // Rewritten on every row with the same formatted average.
                        intent.putExtra("StProm", String.format("%.2f", StProm));
                    }
                }
            }

            // MostrarResultados finds the rows by the "i0" keys written above.
            startActivity(intent);
        }
    }
}
