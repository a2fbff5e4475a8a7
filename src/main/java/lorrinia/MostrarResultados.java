/*
 * Shows the per-person results passed in an intent as a table and builds the same content as plain
 * text for sharing. onCreate picks a text size by screen width, loads a banner ad, then adds one
 * row per name/amount pair and a "Gasto Promedio" row from the StProm extra. A "Saldo Deudor" row
 * is added only when the SaldoDeudor extra is present and non-empty. Every value shown is also
 * appended to MensajeCompleto, which CompartirWhatsapp sends, so the shared text matches what
 * onCreate displayed.
 */
package lorrinia;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import cuantopongoyoo.R;

public class MostrarResultados extends AppCompatActivity {
    private AdView mAdView;
    /**
     * Collects the shareable text during onCreate. Each person adds a line such as "Nombre: Ana
     * Debe: 10.00" followed by SL.
     */
    String MensajeCompleto = "";
    String SL = "\n";
    /**
     * Result text size, lowered to 16 when the width is under 800 pixels and to 12 under 500.
     */
    int TextSize = 18;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar_resultados);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        if(width < 800) {
            TextSize = 16;
            if(width < 500) {
                TextSize = 12;
            }
        }
        mAdView =  findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Extras written by the input screens: keys "i0" and "i1" for each row, "StProm", and from
        // GastoTotal_Restaurant also "SaldoDeudor".
        Bundle extra = getIntent().getExtras();

        // The row count comes from the intent, so it survives a recreated process: row i reads
        // keys "i0" and "i1", and rows are counted while key "i0" is there.
        int cantidad_filas = 0;
        while(extra.containsKey(String.valueOf(cantidad_filas).concat("0"))) cantidad_filas++;

        TableLayout tl = findViewById(R.id.contentMostrar);

        for(int i = 0; i < cantidad_filas; i++)
        {
            TableRow row = new TableRow(this);

            tl.addView(row);

            for(int j = 0; j < 2; j++)
            {
                TextView nombre = new TextView(this);
                // Reads the row-plus-column key the input screens wrote, for example "31" for row
                // 3's amount.
                String cellStringValue = extra.getString(String.valueOf(i).concat(String.valueOf(j)));

                if(j == 0) {
                    nombre.setHint("Inserte Nombre:        ");
                    nombre.setId(i);
                    row.addView(nombre);
                    nombre.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    nombre.setTextSize(TextSize);
                    nombre.setText(cellStringValue);
                    MensajeCompleto += "Nombre: " + cellStringValue;
                }
                if(j == 1){
                    nombre.setHint("Monto:   ");
                    nombre.setId(i);
                    nombre.setTextSize(TextSize);
                    row.addView(nombre);
                    nombre.setText(cellStringValue);
                    // The amount cell ends the person's line in the shared text.
                    MensajeCompleto += " " + cellStringValue + SL;
                }
            }
        }

        // An extra row after the people rows shows the average that the input screen computed.
        TableRow row = new TableRow(this);
        tl.addView(row);
        TextView StProm = new TextView(this);

        // The average arrives already formatted to two decimals and is shown unchanged.
        String valorStProm = extra.getString("StProm");
        row.addView(StProm);
        StProm.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        StProm.setTextSize(TextSize);
        StProm.setText("Gasto Promedio:    ");
        TextView MontoStProm = new TextView(this);
        MontoStProm.setHint("Monto:   ");
        MontoStProm.setTextSize(TextSize);
        row.addView(MontoStProm);
        MensajeCompleto += "Gasto Promedio: ";
        MontoStProm.setText(valorStProm);
        MensajeCompleto += valorStProm + SL;

        String valorSaldoDeudor = extra.getString("SaldoDeudor");

        // Only GastoTotal_Restaurant sends SaldoDeudor, so results from the other screens skip
        // this row.
        if(valorSaldoDeudor != null && !valorSaldoDeudor.isEmpty()) {
            TableRow row2 = new TableRow(this);
            tl.addView(row2);
            TextView SumStProm = new TextView(this);
            row2.addView(SumStProm);

            SumStProm.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            SumStProm.setTextSize(TextSize);
            SumStProm.setText("Saldo Deudor:    ");
            TextView MontoSumStProm = new TextView(this);
            MontoSumStProm.setHint("Monto:   ");
            MontoSumStProm.setTextSize(TextSize);
            row2.addView(MontoSumStProm);
            MontoSumStProm.setText(valorSaldoDeudor);
            MensajeCompleto += "Saldo Deudor: ";
            MensajeCompleto += valorSaldoDeudor + SL;
        }
    }
    /**
     * Shares MensajeCompleto as plain text through ACTION_SEND. setPackage limits the target to
     * the WhatsApp package.
     */
    public void CompartirWhatsapp(View v){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, MensajeCompleto);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        startActivity(intent);
    }
}
