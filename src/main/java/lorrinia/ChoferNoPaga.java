/*
 * Builds an expense table whose first row holds the driver and each added row holds a passenger
 * name and amount, then works out what each passenger owes and passes the results to
 * MostrarResultados. onCreate picks hint texts by screen width and creates the driver row. The
 * agregaUser, Calcular and reset handlers, which take a View, add a row, run the calculation or
 * restart the activity. CalcularTotal reads the table in two passes: the first checks and sums
 * every amount, and the second writes each cell into the result intent under a key made of row and
 * column index. An interstitial ad is loaded at creation, reloaded after each close, and shown
 * whenever a calculation starts.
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

public class ChoferNoPaga extends AppCompatActivity {
    /**
     * Hint texts for the name, driver-name and amount fields. onCreate swaps in shorter padded
     * versions on narrow screens, so it must set them before any row is built.
     */
    String Hint_InserteNombre = "Inserte Nombre:              ";
    String Hint_InserteNombreChofer = "Nombre del Chofer:           ";
    String Hint_Monto = "Monto:  ";
    /**
     * Interstitial ad shown at the start of each calculation. Its listener reloads it after it
     * closes, so a new ad is requested for the next calculation.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chofer_no_paga);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Width is in pixels. Under 800 the medium hints are used and under 500 the shortest. For
        // example, a 480-pixel screen passes both tests and ends with the hint "Monto:".
        if(width < 800) {
            Hint_InserteNombre = "Inserte Nombre:       ";
            Hint_InserteNombreChofer = "Nombre Chofer:       ";
            Hint_Monto = "Monto:   ";
            if(width < 500) {
                Hint_InserteNombre = "Inserte Nombre:    ";
                Hint_InserteNombreChofer = "Nombre Chofer: ";
                Hint_Monto = "Monto:";
            }
        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next ad as soon as this one is dismissed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        // Fila del chofer
        TableLayout tl = findViewById(R.id.content);

        // Row 0 is the driver row. CalcularTotal expects it to be the table's first child and
        // reports its amount as received, never owed.
        TableRow row = new TableRow(this);
        tl.addView(row);

        EditText nombre = new EditText(this);
        nombre.setHint(Hint_InserteNombreChofer);
        nombre.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        row.addView(nombre);

        EditText monto = new EditText(this);
        monto.setHint(Hint_Monto);
        // Sets a decimal number keyboard. This does not keep the field from being left empty, so
        // CalcularTotal still parses each amount.
        monto.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        monto.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(monto);

    }

    public void agregaUser(View v){
        addUser(true);
    }
    public void Calcular(View v){ CalcularTotal();}
    /**
     * Resets the application's row counter to zero, then finishes and relaunches this activity
     * with its own intent, so the table is rebuilt with only the driver row.
     */
    public void reset(View v){
        ((MyApplication)this.getApplication()).setContadorFilas(0);
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }
    /**
     * Increments the application's row counter and appends one name/amount row to the table.
     * Because cantidad_filas is 1, the outer loop runs once, so each call adds exactly one row,
     * and both of its fields get id 0.
     */
    @SuppressLint("InlinedApi")
    private void addUser(boolean ocultarNombreChofer)
    {
        ((MyApplication) this.getApplication()).setContadorFilas(((MyApplication) this.getApplication()).getContadorFilas()+1);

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
     * Makes two passes over the table rows. Each row must hold an EditText name at child 0 and an
     * EditText amount at child 1, because both children are cast to EditText.
     */
    private void CalcularTotal(){
        mInterstitialAd.show();
        Intent intent = new Intent(this, MostrarResultados.class);
        // -----  Código necesario para leer la tabla ----
        TableLayout table=findViewById(R.id.content);
        ((MyApplication) this.getApplication()).setCantidadFilas(table.getChildCount());
        // Stores the row count on the application object and reads it straight back. The loops
        // below use the value read back.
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

                // Only column 1 is numeric. An empty or non-numeric amount makes Float.parseFloat
                // throw, which shows the dialog, clears the flag and leaves this row's inner loop
                // without adding to the total. Later rows are still checked.
                if(j == 1) {
                    try {
                        Float.parseFloat(cellStringValue);
                    } catch (NumberFormatException ex) {
                        // Show dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Formato No Valido");
                        builder.setMessage("olvidaste completar algunos montos?");
                        builder.setCancelable(true);
                        builder.setNeutralButton("Ok, ya lo corrijo..",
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
            // El chofer no paga: el total se reparte entre las demás filas
            StProm = (TotalGastado / (cantidad_rows - 1));
        }
        // Builds results only when every amount parsed. Example: driver 30, A 10 and B 20 give a
        // total of 60 and an average of 60 / (3 - 1) = 30. The intent then gets "Recibe: 30.00"
        // for the driver, "Debe: 20.00" for A and "Debe: 10.00" for B.
        if(MontosSonNumericos) {

            for (int i = 0; i < cantidad_rows; i++) {
                for (int j = 0; j < 2; j++) {

                    // The key is the row index followed by the column index; for example, row 2's
                    // amount is "21". MostrarResultados reads the same keys back.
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
                        // The driver row shows its own amount as received, with no comparison to
                        // the average.
                        if (i == 0 ) {
                            MContrib = "Recibe: " + String.format("%.2f", Float.parseFloat(cellStringValue));
                            intent.putExtra(KEY, MContrib);
                        } else {
                            // A negative difference means the person paid more than the average,
                            // so the label flips to Recibe and the sign is reversed. For example,
                            // an average of 30 and a payment of 45 give "Recibe: 15.00". A zero
                            // difference stays "Debe: 0.00".
                            if (differentialValue < 0) {
                                MContrib = "Recibe: ";
                                differentialValue = Float.parseFloat(cellStringValue) - StProm;
                            }
                            intent.putExtra(KEY, MContrib + String.format("%.2f", differentialValue));
                            // Every passenger row rewrites the same formatted average. Only
                            // passenger rows write it, never the driver row.
                            intent.putExtra("StProm", String.format("%.2f", StProm));
                        }
                    }
                }
            }

            // MostrarResultados counts rows by the "i0" keys written above.
            startActivity(intent);
        }
    }
}
