/*
 * Shows a modal welcome dialog with usage help, a button that opens a homepage and an image button
 * that opens another web page, both in the desktop's default browser. The constructor builds and
 * packs the panels, then blocks in setVisible until the dialog closes, since it is application
 * modal. Button clicks reach actionPerformed, which maps each action command to closing the dialog
 * or to openWebpage with a fixed address.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class Intro extends JDialog implements ActionListener {
    Font infofont = new Font("Verdana", Font.PLAIN, 12);
    Font myfont = new Font("Verdana", Font.PLAIN, 16);

    public Intro() {
        // The owner is a new Frame that is never shown, so the dialog needs no existing window.
        super(new Frame(), "Welcome");  //Modal
        setModalityType(ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(false);

        // Panels
        JPanel main = new JPanel();
        main.setLayout(new BoxLayout(main, BoxLayout.PAGE_AXIS));
        
        JPanel p1 = new JPanel();
        p1.setBorder(new EmptyBorder(10, 10, 10, 10));
        p1.setLayout(new BoxLayout(p1, BoxLayout.PAGE_AXIS));
        
        JLabel pinfo1 = new JLabel("<html><b>How to use:</b><br>* Create > Editor allows you to make your own lists.<br>* You can have more than 8 items in a list.<br><br><b>Tip:</b><br>A word pair are two different words that pair up:<br>E.g. Mars and Red Planet, Pluto and Mickey's Dog.<br><br></html>");
        pinfo1.setFont(myfont);
        p1.add(pinfo1);

        JLabel pinfo2 = new JLabel("<html><b>Homepage:</b><br>Click the button below to find updates and more applications!</html>");
        pinfo2.setFont(myfont);
        p1.add(pinfo2);
        
        JButton web = new JButton("Visit http://homepage.example"); //Open browser
        web.addActionListener(this);
        web.setActionCommand("homepage");
        p1.add(web);

        JLabel pinfo3 = new JLabel("<html><br><b>Support this application:</b><br>Play-Asia sells retro and current games and console<br>accessories as well as toys and figures.<br>Click the link below to visit!</html>");
        pinfo3.setFont(myfont);
        p1.add(pinfo3);
        
        try {
        BufferedImage myImage = null;
        // floor(random*10) gives 0 to 9, and values 0 to 4 pick the first image, so each image has
        // five chances in ten.
        if ((int)Math.floor(Math.random() * 10) <= 4) { //50% chance
          // getResource looks the image up relative to this class; a missing resource makes read
          // throw, which the catch below prints, and no image button is added.
          myImage = ImageIO.read(getClass().getResource("flashback.jpg"));
        }
        else {
          myImage = ImageIO.read(getClass().getResource("doa.jpg"));
        }
        
        // ImageIO.read returns null when no reader recognises the data, so the button is added
        // only for a decoded image.
        if (myImage != null) {
            JButton web2 = new JButton();
            web2.setIcon(new ImageIcon(myImage));
            web2.setBorderPainted(false);
            web2.addActionListener(this);
            web2.setActionCommand("playasia");
            p1.add(web2);
        }
        }
        catch (Exception e) {
          System.out.println(e); 
        }
        
        FlowLayout flow = new FlowLayout(FlowLayout.LEADING);
        JPanel p2 = new JPanel();
        p2.setLayout(flow);
        p2.setBackground(Color.WHITE);
        
        JButton thanks = new JButton();
        thanks.setFont(infofont);
        thanks.setText("Thanks!");
        thanks.addActionListener(this);
        thanks.setActionCommand("close");
        p2.add(thanks);

        //Assemble all components together
        main.setLayout(new BorderLayout());
        main.add(p1, BorderLayout.CENTER);
        main.add(p2, BorderLayout.PAGE_END);
        add(main);
        pack();
        
        //Center on screen
        setLocationRelativeTo(null);
        setVisible(true);
    }
    
    /**
     * Turns the text into a URI through URL and hands it to the default browser; an unsupported
     * desktop or malformed address is printed as a stack trace instead of propagating.
     */
    public static void openWebpage(String url) {
    try {
    Desktop.getDesktop().browse(new URL(url).toURI());
         }

    catch (Exception e) {
        e.printStackTrace();
       }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String action = e.getActionCommand();
        
        // Each case matches a command set on one of the three buttons; any other command does
        // nothing.
        switch (action) {
            case "close":
                this.dispose();
                break;
            case "homepage":
                openWebpage("http://homepage.example");
                break;
            case "playasia":
                openWebpage("https://www.play-asia.com/23/?affiliate_id=AFFILIATE_ID");
                break;
        }
    }
}
