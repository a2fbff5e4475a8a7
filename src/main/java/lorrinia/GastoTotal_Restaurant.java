/*
 * Splits one total bill among the people listed in the table. Row 0 holds a fixed "Gasto Total"
 * label and the bill amount, and each added row holds a name and what that person paid. onCreate
 * sizes the hints by screen width and builds the total row; the agregaUser, Calcular and reset
 * handlers add a row, compute, or restart the activity. CalcularTotal first checks that every
 * amount parses. Then, in one ordered pass, it takes the per-person share from row 0, compares
 * each payment with it, and writes labels, the share and a running balance into the intent for
 * MostrarResultados. An interstitial ad is loaded at creation, reloaded on close and shown when a
 * calculation starts.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import cuantopongoyoo.R;

public class GastoTotal_Restaurant extends AppCompatActivity {

    /**
     * Hint and label texts. onCreate shortens them on narrow screens before the total row is
     * built.
     */
    String Hint_InserteNombre = "Inserte Nombre:            ";
    String Hint_InserteGastoTotal = "Gasto Total:                   ";
    String Hint_Monto = "Monto:   ";

    /**
     * Interstitial ad shown when a calculation starts and reloaded by its listener after each
     * close.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gasto_total__restaurant);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Pixel-width thresholds: under 800 selects the medium texts and under 500 the shortest.
        // For example, a 480-pixel screen ends with the hint "Monto: ".
        if(width < 800) {
            Hint_InserteNombre = "Inserte Nombre:       ";
            Hint_InserteGastoTotal = "Gasto Total:             ";
            Hint_Monto = "Monto:   ";
            if(width < 500) {
                Hint_InserteNombre = "Inserte Nombre:    ";
                Hint_InserteGastoTotal = "Gasto Total:          ";
                Hint_Monto = "Monto: ";
            }
        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        //  Row header Gasto Total

        TableLayout tl = findViewById(R.id.content);

        TableRow row = new TableRow(this);
        tl.addView(row);

        // Built as an EditText rather than a plain TextView because CalcularTotal casts column 0
        // of every row to EditText. Turning focus off keeps the label from being edited.
        TextView GastoTotal = new EditText(this);
        GastoTotal.setFocusable(false);

        // Set as text, not as a hint, so this padded label is sent as the name of row 0 and
        // appears on the results screen.
        GastoTotal.setText(Hint_InserteGastoTotal);
        GastoTotal.setTextSize(18);
        GastoTotal.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(GastoTotal);

        EditText monto = new EditText(this);
        monto.setHint(Hint_Monto);
        // This amount is the whole bill, which CalcularTotal divides among the rows below it.
        monto.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        monto.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(monto);

    }


    public void agregaUser(View v){
        addUser(true);
    }
    public void Calcular(View v){ CalcularTotal();}
    /**
     * Finishes and relaunches this activity with its own intent, which rebuilds the table with
     * only the total row. It does not touch the application's row counter.
     */
    public void reset(View v){
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }
    /**
     * Appends one name/amount row to the table on each call, since the outer loop runs once.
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
     * Two passes over the table: the first only validates amounts and the second computes and
     * fills the intent. No result is produced unless every amount parses.
     */
    private void CalcularTotal(){
        mInterstitialAd.show();
        Intent intent = new Intent(this, MostrarResultados.class);
        // -----  Código necesario para leer la tabla ----
        TableLayout table=findViewById(R.id.content);
        ((MyApplication) this.getApplication()).setCantidadFilas(table.getChildCount());
        // Stores the row count on the application object and reads it back for the loops below.
        int cantidad_rows = ((MyApplication) this.getApplication()).getCantidadFilas();

        // begin counting from 0
        boolean MontosSonNumericos = true;
        //Recorrer tabla para validar que los montos sean numéricos
        for(int i=0; i < cantidad_rows; i++)
        {
            for(int j = 0; j<2; j++) {
                String cellStringValue = ((EditText)
                        ((TableRow) table.getChildAt(i)).getChildAt(j))
                        .getText().toString();

                // An empty or non-numeric amount makes Float.parseFloat throw. That shows the
                // dialog, clears the flag and leaves the row's inner loop, and later rows are
                // still checked.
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
                }
            }
        }
        // Runs in row order, which matters because row 0 sets StProm before any person row uses
        // it.
        if(MontosSonNumericos) {
            float StProm = 0;
            float SaldoDeudor = 0;
            for (int i = 0; i < cantidad_rows; i++) {
                for (int j = 0; j < 2; j++) {

                    String KEY = String.valueOf(i).concat(String.valueOf(j));
                    String cellStringValue = ((EditText)
                            ((TableRow) table.getChildAt(i)).getChildAt(j))
                            .getText().toString();

                    if (j == 0) {
                        intent.putExtra(KEY, cellStringValue);
                    }
                    if (j == 1) {
                        if (i == 0 ) {
                            // La fila 0 es el gasto total, repartido entre las demás filas
                            float MontoGastoTotal = Float.parseFloat(cellStringValue);
                            intent.putExtra(KEY, String.format("%.2f", MontoGastoTotal));
                            // Example: a total of 90 with three people below it (4 rows) gives 90
                            // / (4 - 1) = 30 per person.
                            StProm = (MontoGastoTotal / (cantidad_rows - 1));
                        } else {
                            // The difference keeps its sign for SaldoDeudor before the label is
                            // chosen. With a share of 30, paying 20 gives +10 (Debe: 10.00),
                            // paying 40 gives -10 (Recibe: 10.00) and paying 30 gives 0 (Debe:
                            // 0.00).
                            float differentialValue = StProm - Float.parseFloat(cellStringValue);
                            // SaldoDeudor sums the signed differences, so overpayments cancel
                            // underpayments. In the example, 10 - 10 + 0 leaves 0.00.
                            SaldoDeudor += differentialValue;
                            String MContrib = "Debe: ";
                            if (differentialValue < 0) {
                                differentialValue = Float.parseFloat(cellStringValue) - StProm;
                                MContrib = "Recibe: ";
                            }
                            intent.putExtra(KEY, MContrib + String.format("%.2f", differentialValue));
                            // Both extras are overwritten on every person row, so after the last
                            // row the intent holds the share and the full running sum. Neither is
                            // written when only the total row exists.
                            intent.putExtra("StProm", String.format("%.2f", StProm));
                            intent.putExtra("SaldoDeudor", String.format("%.2f", SaldoDeudor));
                        }
                    }
                }
            }

            // MostrarResultados finds the rows through the "i0" keys and shows a balance row
            // because SaldoDeudor is present.
            startActivity(intent);
        }
    }
}
