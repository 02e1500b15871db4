package app.launch;

public class Logger2 extends Log2 {
}
